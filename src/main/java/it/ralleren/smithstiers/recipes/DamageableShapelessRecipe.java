package it.ralleren.smithstiers.recipes;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/**
 * A shapeless crafting recipe whose damageable ingredients, such as the hammers, come back in the
 * grid with one more point of damage instead of being used up. It has the vanilla shapeless
 * recipe's JSON form and matching; only its type differs.
 */
public class DamageableShapelessRecipe extends ShapelessRecipe {

    public DamageableShapelessRecipe(ShapelessRecipe recipe) {
        super(recipe.getGroup(), recipe.category(), recipe.getResultItem(RegistryAccess.EMPTY), recipe.getIngredients());
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            int damage = stack.getDamageValue() + 1;
            // A tool on its last point of durability breaks here and leaves nothing behind.
            if (stack.isDamageableItem() && damage < stack.getMaxDamage()) {
                ItemStack worn = stack.copyWithCount(1);
                worn.setDamageValue(damage);
                remaining.set(i, worn);
            }
        }
        return remaining;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.DAMAGEABLE_SHAPELESS_SERIALIZER.get();
    }

    public static class Serializer implements RecipeSerializer<DamageableShapelessRecipe> {
        private static final MapCodec<DamageableShapelessRecipe> CODEC =
                RecipeSerializer.SHAPELESS_RECIPE.codec().xmap(DamageableShapelessRecipe::new, recipe -> recipe);
        private static final StreamCodec<RegistryFriendlyByteBuf, DamageableShapelessRecipe> STREAM_CODEC =
                RecipeSerializer.SHAPELESS_RECIPE.streamCodec().map(DamageableShapelessRecipe::new, recipe -> recipe);

        @Override
        public MapCodec<DamageableShapelessRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, DamageableShapelessRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
