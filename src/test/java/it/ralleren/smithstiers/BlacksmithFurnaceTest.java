/*
 * Runs the blacksmith furnace through a test level. A player opens it and shift-clicks inputs and
 * charcoal in, then level ticks drive blasting in parallel lanes, a save and load, the client
 * menu, screen and renderer, and the burn-out. The furnace cooks only items that have a blasting
 * recipe in the level's recipe manager, and the constructor fills that manager with two. JUnit
 * builds a new instance for each test, so each test gets a fresh level, furnace and inventory
 * handler.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.blockentities.BlacksmithFurnaceBlockEntity;
import it.ralleren.smithstiers.blockentities.ModBlockEntities;
import it.ralleren.smithstiers.blocks.BlacksmithFurnaceBlock;
import it.ralleren.smithstiers.blocks.ModBlocks;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.menus.BlacksmithFurnaceMenu;
import it.ralleren.smithstiers.menus.ModMenuTypes;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class BlacksmithFurnaceTest extends TestHost {
    private final ServerLevel level = withBlock(new ServerLevel(), ModBlocks.BLACKSMITH_FURNACE);
    private final BlacksmithFurnaceBlockEntity furnace = (BlacksmithFurnaceBlockEntity) level.getBlockEntity(POS);
    /**
     * This is the furnace's own handler, so assertions on it see the live contents that the menu
     * moves items into.
     */
    private final ItemStackHandler slots = furnace.getInventory();

    BlacksmithFurnaceTest() {
        // replaceRecipes installs only these two blasting recipes, so any other item in a lane has
        // no recipe.
        level.getRecipeManager().replaceRecipes(List.of(
                new RecipeHolder<>(id("iron_ingot"), new BlastingRecipe(Ingredient.of(Items.IRON_ORE), new ItemStack(Items.IRON_INGOT))),
                new RecipeHolder<>(id("steelforged_alloy"), new BlastingRecipe(Ingredient.of(ModItems.RAW_STEEL_ALLOY.get()), new ItemStack(ModItems.STEELFORGED_ALLOY.get())))));
    }

    /**
     * Reads LIT from the block state, which the furnace sets while charcoal burns.
     */
    private boolean lit() {
        return level.getBlockState(POS).getValue(BlacksmithFurnaceBlock.LIT);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void opensOnBothSidesBlastsThreeLanesOnCharcoalAndKeepsItAllOnSave() {
        Player player = player(level, ItemStack.EMPTY, ItemStack.EMPTY);
        player.getInventory().items.set(9, new ItemStack(Items.IRON_ORE));
        player.getInventory().items.set(10, new ItemStack(ModItems.RAW_STEEL_ALLOY.get(), 2));
        player.getInventory().items.set(11, new ItemStack(Items.CHARCOAL, 2));
        // sidedSuccess gives CONSUME on the server; the call also opens the menu, so containerMenu
        // holds it afterwards.
        assertEquals(InteractionResult.CONSUME, level.getBlockState(POS).useWithoutItem(level, player, hit()));
        BlacksmithFurnaceMenu menu = (BlacksmithFurnaceMenu) player.containerMenu;
        // Menu slots 7 to 9 are inventory slots 9 to 11; shift-clicks fill two lanes and the charcoal slot.
        for (int slot = 7; slot <= 9; slot++) menu.quickMoveStack(player, slot);
        // The ore and the alloy do not go into the charcoal slot, so quickMoveStack falls through
        // to the inputs, filling from slot 0.
        assertTrue(slots.getStackInSlot(0).is(Items.IRON_ORE) && slots.getStackInSlot(1).is(ModItems.RAW_STEEL_ALLOY.get()));
        assertEquals(2, slots.getStackInSlot(3).getCount());

        // After 80 ticks lane 1 shows 8 of 16 pixels: 80 * 16 / 160 = 8, which fits a 160-tick
        // cook.
        for (int tick = 0; tick < 80; tick++) level.tick();
        assertTrue(lit());
        assertEquals(8, menu.getCookProgress(1, 16));
        // One of the two charcoal has been taken to light the fire.
        assertEquals(1, slots.getStackInSlot(3).getCount());

        // Saved and loaded halfway, the contents and each lane's progress are kept.
        BlacksmithFurnaceBlockEntity loaded = new BlacksmithFurnaceBlockEntity(POS, level.getBlockState(POS));
        // Round-trips the furnace's saved tag through a new block entity, using an empty registry
        // access.
        loaded.loadWithComponents(furnace.saveWithoutMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        // createMenu gives the menu the loaded furnace's data, so the progress getters read its
        // restored values.
        BlacksmithFurnaceMenu loadedMenu = (BlacksmithFurnaceMenu) loaded.createMenu(2, player.getInventory(), player);
        // Lane 0, the ore, also stands at 8 of 16 after loading, so each lane's progress is saved
        // separately.
        assertEquals(8, loadedMenu.getCookProgress(0, 16));
        // A height of 1600 pixels gives a fine-grained comparison of the remaining burn time.
        assertEquals(menu.getBurnProgress(1600), loadedMenu.getBurnProgress(1600));
        assertTrue(loaded.getInventory().getStackInSlot(1).is(ModItems.RAW_STEEL_ALLOY.get()));

        // 80 more ticks finish both lanes, which started together; each output lands in slot lane
        // + 4.
        for (int tick = 0; tick < 80; tick++) level.tick();
        assertTrue(slots.getStackInSlot(4).is(Items.IRON_INGOT));
        assertTrue(slots.getStackInSlot(5).is(ModItems.STEELFORGED_ALLOY.get()));
        // getRenderStack shows the finished ingot in slot 4 and not the alloy still cooking.
        assertTrue(furnace.getRenderStack().is(Items.IRON_INGOT));
        // 160 more ticks, one full cook, finish the second alloy, and slot 5 stacks to 2.
        for (int tick = 0; tick < 160; tick++) level.tick();
        assertEquals(2, slots.getStackInSlot(5).getCount());

        // The client builds its menu and screen from the opening data; the renderer draws the top stack.
        ClientLevel client = withBlock(new ClientLevel(), ModBlocks.BLACKSMITH_FURNACE);
        Player clientPlayer = new Player(client);
        // The client menu is built from the data the server wrote on opening, which carries the
        // position that the client constructor reads back.
        BlacksmithFurnaceMenu clientMenu = ModMenuTypes.BLACKSMITH_FURNACE_MENU.get().create(menu.containerId, clientPlayer.getInventory(), player.openedMenuData);
        // 43 slots: 7 furnace slots, 27 inventory slots and 9 hotbar slots.
        assertEquals(43, clientMenu.slots.size());
        // The screen factory registered for this menu type builds the screen; raw casts are needed
        // because SCREENS is read directly.
        Screen screen = ((MenuScreens.ScreenConstructor) MenuScreens.SCREENS.get(ModMenuTypes.BLACKSMITH_FURNACE_MENU.get()))
                .create(clientMenu, clientPlayer.getInventory(), Component.literal("Blacksmith Furnace"));
        // init sets the screen's size before rendering, which positions the background from
        // leftPos and topPos.
        screen.init(Minecraft.getInstance(), 427, 240);
        screen.render(new GuiGraphics(), 0, 0, 0);
        ((BlockEntityRendererProvider) BlockEntityRenderers.PROVIDERS.get(ModBlockEntities.BLACKSMITH_FURNACE_BE.get()))
                .create(new BlockEntityRendererProvider.Context()).render(furnace, 0, new PoseStack(), null, 0, 0);

        // With nothing left to cook the charcoal burns out, LIT goes off and the last charcoal stays.
        for (int tick = 0; tick < 1600 && lit(); tick++) level.tick();
        // The loop stops as soon as LIT goes off, and at most after 1600 ticks.
        assertFalse(lit());
        assertEquals(1, slots.getStackInSlot(3).getCount());
        // 0 of 14 pixels, so no flame is drawn once the fire is out.
        assertEquals(0, menu.getBurnProgress(14));
    }

    /**
     * Flint has no blasting recipe here, so the furnace must not light for it.
     */
    @Test
    void anInputWithoutABlastingRecipeBurnsNoCharcoal() {
        slots.setStackInSlot(0, new ItemStack(Items.FLINT));
        slots.setStackInSlot(3, new ItemStack(Items.CHARCOAL));
        // After 20 ticks the single charcoal is still in place, LIT is off and the output slot of
        // lane 0 stays empty.
        for (int tick = 0; tick < 20; tick++) level.tick();
        assertFalse(lit());
        assertEquals(1, slots.getStackInSlot(3).getCount());
        assertTrue(slots.getStackInSlot(4).isEmpty());
    }
}
