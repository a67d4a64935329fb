// Stand-in for Minecraft's SmeltingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(Ingredient ingredient, ItemStack result) {
        // The game's constructor also takes a group, category, experience and cooking time.
        super(ingredient, result);
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.SMELTING;
    }
}
