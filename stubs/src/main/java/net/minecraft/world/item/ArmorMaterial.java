// Stand-in for Minecraft's ArmorMaterial: the defence, repair material and toughness this mod reads.
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Ingredient;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, Supplier<Ingredient> repairIngredient, float toughness) {
    public int getDefense(ArmorItem.Type type) {
        return defense.getOrDefault(type, 0);
    }
}
