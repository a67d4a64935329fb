/*
 * Implements a smithing recipe that raises a damageable tool's or armor piece's tier through three
 * item data components: rebirth count, tier level and a 0 to 100 progress bar. Slots 0, 1 and 2
 * hold template, base and addition. matches checks the addition against the base's repair
 * material, then wants the whetstone tied to the rebirth count while progress is below 100, or the
 * hammer TierLogic requires once it is full. assemble copies the base, lifts tier 0 to tier 1,
 * then either adds a pseudo-random boost to progress or, at 100, advances the tier and resets
 * progress, with TierLogic refreshing attributes.
 */
package it.ralleren.smithstiers.recipes;

import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.util.TierLogic;

import java.util.Random;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

public class TierUpgradeRecipe implements SmithingRecipe {

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        ItemStack template = input.getItem(0);
        ItemStack tool = input.getItem(1);
        ItemStack material = input.getItem(2);

        // Bases without durability are rejected first, so isCorrectMaterial only sees gear that
        // can be damaged.
        if (!tool.isDamageableItem()) return false;
        if (!isCorrectMaterial(tool, material)) return false;

        int currentRebirth = tool.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        int currentTier = tool.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        int currentProgress = tool.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);

        // Tier 10 is the cap: an item at tier 10 or above matches nothing, whatever its progress.
        if (currentTier >= 10) return false;

        // While the bar is filling a whetstone is needed, once full a hammer levels the tool up
        if (currentProgress < 100) {
            if (currentRebirth == 0) return template.is(ModItems.SIMPLE_WHETSTONE.get());
            if (currentRebirth == 1) return template.is(ModItems.INTERMEDIATE_WHETSTONE.get());
            if (currentRebirth == 2) return template.is(ModItems.ADVANCED_WHETSTONE.get());
            if (currentRebirth == 3) return template.is(ModItems.LEGENDARY_WHETSTONE.get());
            if (currentRebirth >= 4) return template.is(ModItems.MYTHICAL_WHETSTONE.get());
            // Reached only for a negative rebirth count, since every count from 0 up is covered
            // above.
            return false;
        }

        int requiredHammerLevel = TierLogic.getRequiredHammerLevelForRebirth(currentRebirth);
        // Only the exact hammer level matches, so a stronger hammer is refused; if TierLogic asks
        // for level 3, only the intermediate hammer works.
        return this.getHammerLevel(template) == requiredHammerLevel;
    }

    private boolean isCorrectMaterial(ItemStack tool, ItemStack material) {
        if (tool.getItem() instanceof TieredItem tieredItem) {
            // Tiered tools take the repair ingredient of their tier as the addition.
            return tieredItem.getTier().getRepairIngredient().test(material);
        } else if (tool.getItem() instanceof ArmorItem armorItem) {
            // Armor takes its armor material's repair ingredient as the addition.
            return armorItem.getMaterial().value().repairIngredient().get().test(material);
        }
        return false;
    }

    private int getHammerLevel(ItemStack stack) {
        if (stack.is(ModItems.MYTHICAL_BLACKSMITH_HAMMER.get())) return 6;
        if (stack.is(ModItems.LEGENDARY_BLACKSMITH_HAMMER.get())) return 5;
        if (stack.is(ModItems.ADVANCED_BLACKSMITH_HAMMER.get())) return 4;
        if (stack.is(ModItems.INTERMEDIATE_BLACKSMITH_HAMMER.get())) return 3;
        if (stack.is(ModItems.SIMPLE_BLACKSMITH_HAMMER.get())) return 2;
        if (stack.is(ModItems.BLACKSMITH_HAMMER.get())) return 1;
        // Any template that is not a hammer gets level 0.
        return 0;
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        ItemStack tool = input.getItem(1);
        if (tool.isEmpty()) return ItemStack.EMPTY;

        // Works on a copy so the base stack in the input slot is not altered here.
        ItemStack result = tool.copy();

        // 1. Read the current values
        int currentRebirth = result.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        int currentTier = result.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        int currentProgress = result.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);

        // If the tool has no level (0), force it to Level 1 and apply its attributes.
        if (currentTier == 0) {
            result.set(ModDataComponents.TIER_BAR_LEVEL.get(), 1);
            currentTier = 1; // So the steps below see the new tier
            TierLogic.updateTierAttributes(result, currentTier, currentRebirth);
        }

        // 2. Logic for filling the bar
        if (currentProgress < 100) {
            // Cycles every three tiers: tier 1 gives 0, tier 2 gives 1, tier 3 gives 2, tier 4
            // gives 0 again.
            int position = currentTier <= 1 ? 0 : (currentTier - 1) % 3;

            // Seeding from the tool's string form plus its current values makes repeated assemble
            // calls on identical input produce the same boost.
            long seed = (long) tool.toString().hashCode() + currentProgress + currentTier + currentRebirth;
            Random deterministicRandom = new Random(seed);

            int boost;
            if (position == 0) {
                // Position 0 adds 15 to 30, position 1 adds 10 to 25, position 2 adds 5 to 15.
                boost = 15 + deterministicRandom.nextInt(16);
            } else if (position == 1) {
                boost = 10 + deterministicRandom.nextInt(16);
            } else {
                boost = 5 + deterministicRandom.nextInt(11);
            }

            // Clamped at 100: progress 90 with a boost of 20 stores 100, not 110, which switches
            // matches to the hammer branch.
            result.set(ModDataComponents.TIER_BAR_PROGRESS.get(), Math.min(100, currentProgress + boost));
        } else {
            // 3. Level Up
            int nextTier = currentTier + 1;
            // A tier-9 item reaches 10 here, after which matches no longer accepts it.
            result.set(ModDataComponents.TIER_BAR_LEVEL.get(), nextTier);
            result.set(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);

            TierLogic.updateTierAttributes(result, nextTier, currentRebirth);
        }

        return result;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(SmithingRecipeInput input) {
        // No slot leaves an item behind.
        return NonNullList.withSize(input.size(), ItemStack.EMPTY);
    }

    @Override
    public boolean isTemplateIngredient(ItemStack stack) {
        // Accepts all five whetstones and all six hammers; matches decides which one fits the
        // base.
        return stack.is(ModItems.SIMPLE_WHETSTONE.get())
                || stack.is(ModItems.INTERMEDIATE_WHETSTONE.get())
                || stack.is(ModItems.ADVANCED_WHETSTONE.get())
                || stack.is(ModItems.LEGENDARY_WHETSTONE.get())
                || stack.is(ModItems.MYTHICAL_WHETSTONE.get())
                || stack.is(ModItems.BLACKSMITH_HAMMER.get())
                || stack.is(ModItems.SIMPLE_BLACKSMITH_HAMMER.get())
                || stack.is(ModItems.INTERMEDIATE_BLACKSMITH_HAMMER.get())
                || stack.is(ModItems.ADVANCED_BLACKSMITH_HAMMER.get())
                || stack.is(ModItems.LEGENDARY_BLACKSMITH_HAMMER.get())
                || stack.is(ModItems.MYTHICAL_BLACKSMITH_HAMMER.get());
    }

    @Override public boolean isBaseIngredient(ItemStack stack) { return stack.isDamageableItem(); }
    /**
     * Any non-empty addition passes here; matches does the real material check.
     */
    @Override public boolean isAdditionIngredient(ItemStack stack) { return !stack.isEmpty(); }
    /**
     * The output depends on the base's components, so no fixed result item is offered.
     */
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }

    @Override public RecipeSerializer<?> getSerializer() { return ModRecipes.TIER_UPGRADE_SERIALIZER.get(); }
    @Override public RecipeType<?> getType() { return RecipeType.SMITHING; }

    @Override
    public boolean isIncomplete() {
        return false;
    }
}
