/*
 * Runs the mod's two recipe types through the level's recipe manager, after replacing its list
 * with only the recipe under test. The smithing case covers both uses of the tier upgrade recipe:
 * sharpening with a whetstone and raising the tier with a hammer. It also shows that template,
 * tool and material must all fit the tool's rebirth stage. The crafting case checks that a
 * shapeless recipe wrapped to treat the hammer as a damageable ingredient gives the hammer back
 * with one more point of wear.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.recipes.DamageableShapelessRecipe;
import it.ralleren.smithstiers.recipes.ModRecipes;
import it.ralleren.smithstiers.recipes.TierUpgradeRecipe;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

import org.junit.jupiter.api.Test;

class RecipesTest extends TestHost {
    private final ServerLevel level = new ServerLevel();

    private Optional<RecipeHolder<SmithingRecipe>> smithing(ItemStack template, ItemStack tool, ItemStack material) {
        // Looks the recipe up the way a smithing table does, with template, tool and material each
        // in its own slot.
        return level.getRecipeManager().getRecipeFor(RecipeType.SMITHING, new SmithingRecipeInput(template, tool, material), level);
    }

    @Test
    void tierUpgradeFillsTheBarWithTheRebirthsWhetstoneAndLevelsWithTheExactHammer() {
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(id("tier_upgrade"), new TierUpgradeRecipe())));
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        SmithingRecipeInput sharpen = new SmithingRecipeInput(new ItemStack(ModItems.SIMPLE_WHETSTONE.get()), sword, new ItemStack(Items.IRON_INGOT));
        // Sharpening a fresh sword this way rolls 15 to 30 and yields tier 1. The input sword
        // stays at tier 0, so the result is a separate stack.
        ItemStack sharpened = smithing(sharpen.template(), sword, sharpen.addition()).orElseThrow().value().assemble(sharpen, level.registryAccess());
        assertEquals(1, tier(sharpened));
        assertTrue(progress(sharpened) >= 15 && progress(sharpened) <= 30);
        assertEquals(0, tier(sword));

        ItemStack full = tiered(Items.IRON_SWORD, 1, 100, 0);
        ItemStack hammer = new ItemStack(ModItems.BLACKSMITH_HAMMER.get());
        SmithingRecipeInput levelUp = new SmithingRecipeInput(hammer, full, new ItemStack(Items.IRON_INGOT));
        // A full bar at tier 1 with the basic hammer moves the sword to tier 2 and empties the
        // bar.
        ItemStack levelled = smithing(hammer, full, levelUp.addition()).orElseThrow().value().assemble(levelUp, level.registryAccess());
        assertEquals(2, tier(levelled));
        assertEquals(0, progress(levelled));
        // The basic hammer is accepted as a template ingredient as well.
        assertTrue(new TierUpgradeRecipe().isTemplateIngredient(hammer));

        // A stronger hammer, a whetstone of another grade or a wrong material finds no recipe.
        assertTrue(smithing(new ItemStack(ModItems.SIMPLE_BLACKSMITH_HAMMER.get()), full, new ItemStack(Items.IRON_INGOT)).isEmpty());
        assertTrue(smithing(new ItemStack(ModItems.INTERMEDIATE_WHETSTONE.get()), sword, new ItemStack(Items.IRON_INGOT)).isEmpty());
        // An iron ingot matched above for the iron sword; a diamond in the same slot does not.
        assertTrue(smithing(new ItemStack(ModItems.SIMPLE_WHETSTONE.get()), sword, new ItemStack(Items.DIAMOND)).isEmpty());
    }

    @Test
    void damageableShapelessCraftingKeepsTheHammerWithOneMoreDamage() {
        NonNullList<Ingredient> ingredients = NonNullList.create();
        // The recipe takes four ingredients: two ingots, coal and the hammer.
        ingredients.addAll(List.of(Ingredient.of(Items.IRON_INGOT), Ingredient.of(Items.IRON_INGOT), Ingredient.of(Items.COAL), Ingredient.of(ModItems.BLACKSMITH_HAMMER.get())));
        DamageableShapelessRecipe recipe = new DamageableShapelessRecipe(
                new ShapelessRecipe("", CraftingBookCategory.MISC, new ItemStack(ModItems.RAW_STEEL_ALLOY.get()), ingredients));
        // The manager then holds only this recipe, so any match below has to be this one.
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(id("raw_steel_alloy"), recipe)));
        // The wrapper reports the mod's own registered serializer.
        assertSame(ModRecipes.DAMAGEABLE_SHAPELESS_SERIALIZER.get(), recipe.getSerializer());

        ItemStack hammer = new ItemStack(ModItems.BLACKSMITH_HAMMER.get());
        // The grid order differs from the ingredient list, which a shapeless match allows.
        CraftingInput grid = CraftingInput.of(2, 2, List.of(new ItemStack(Items.COAL), hammer, new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT)));
        CraftingRecipe found = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow().value();
        assertTrue(found.assemble(grid, level.registryAccess()).is(ModItems.RAW_STEEL_ALLOY.get()));
        // The remaining items line up with the grid slots. The coal in slot 0 leaves nothing
        // behind, and the hammer in slot 1 comes back.
        NonNullList<ItemStack> remaining = found.getRemainingItems(grid);
        assertTrue(remaining.get(0).isEmpty());
        assertTrue(remaining.get(1).is(ModItems.BLACKSMITH_HAMMER.get()));
        assertEquals(1, remaining.get(1).getDamageValue());
        // The hammer stack in the grid is untouched; the worn hammer returned above is a separate
        // stack.
        assertEquals(0, hammer.getDamageValue());

        // A hammer on its last point breaks; a grid without the hammer does not match.
        hammer.setDamageValue(9);
        // The grid holds this same hammer stack, so its new damage is seen by this call.
        assertTrue(found.getRemainingItems(grid).get(1).isEmpty());
        CraftingInput noHammer = CraftingInput.of(2, 2, List.of(new ItemStack(Items.COAL), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY));
        // Three items and an empty slot match nothing, because the recipe needs all four
        // ingredients.
        assertTrue(level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, noHammer, level).isEmpty());
    }
}
