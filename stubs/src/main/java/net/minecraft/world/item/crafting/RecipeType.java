// Stand-in for Minecraft's RecipeType: the types this mod makes or looks up.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");
    RecipeType<SmeltingRecipe> SMELTING = register("smelting");
    RecipeType<BlastingRecipe> BLASTING = register("blasting");
    RecipeType<SmithingRecipe> SMITHING = register("smithing");

    static <T extends Recipe<?>> RecipeType<T> register(String identifier) {
        // The type is not added to any registry, unlike the game's register.
        return new RecipeType<>() {
            @Override
            public String toString() {
                return identifier;
            }
        };
    }
}
