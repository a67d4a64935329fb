// Stand-in for Minecraft's Tiers: the iron tier, which the tests' tools use.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    IRON(250, 2.0F, () -> Ingredient.of(Items.IRON_INGOT));

    private final int uses;
    private final float damage;
    private final Supplier<Ingredient> repairIngredient;

    Tiers(int uses, float damage, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.damage = damage;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getAttackDamageBonus() {
        return damage;
    }

    /**
     * This stub calls the supplier on every call, so each call builds a new Ingredient; the game's
     * Tiers memoizes it and returns the same one.
     */
    @Override
    public Ingredient getRepairIngredient() {
        return repairIngredient.get();
    }
}
