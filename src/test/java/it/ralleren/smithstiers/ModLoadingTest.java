/*
 * Checks what the mod sets up when it loads. Its entry point offers a config screen factory, each
 * deferred register resolves to an entry under the mod's namespace, and the client side registers
 * its block entity renderers and the furnace screen. A second case builds the creative tab's
 * contents and checks their count and the order at fixed spots.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.blockentities.ModBlockEntities;
import it.ralleren.smithstiers.blocks.ModBlocks;
import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModCreativeModeTabs;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.loot.AddItemModifier;
import it.ralleren.smithstiers.loot.ModLootModifiers;
import it.ralleren.smithstiers.menus.ModMenuTypes;
import it.ralleren.smithstiers.recipes.ModRecipes;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ModLoadingTest extends TestHost {

    @Test
    void everyRegisterIsOnTheModBusAndTheClientClassIsBuilt() throws Exception {
        // Loading the mod by its package name runs its entry point, which must attach a config
        // screen factory as an extension.
        assertTrue(StandInLoader.load("it.ralleren.smithstiers").getCustomExtension(IConfigScreenFactory.class).isPresent());

        // A deferred holder resolves only after its register has run on the mod bus, so each
        // lookup below checks one register's hookup as well as its id.
        assertEquals(id("tier_bar_progress"), BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(ModDataComponents.TIER_BAR_PROGRESS.get()));
        assertEquals(id("modules"), BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(ModDataComponents.MODULES.get()));
        assertEquals(id("smithing_anvil"), BuiltInRegistries.BLOCK.getKey(ModBlocks.SMITHING_ANVIL.get()));
        // Items print as their registry id, which is how the item register is checked here.
        assertEquals("smithstiers:simple_whetstone", ModItems.SIMPLE_WHETSTONE.get().toString());
        // The furnace's block item must point at the very block instance that is registered.
        assertSame(ModBlocks.BLACKSMITH_FURNACE.get(), ModItems.BLACKSMITH_FURNACE_ITEM.get().getBlock());
        assertEquals(id("blacksmith_grindstone_be"), BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(ModBlockEntities.BLACKSMITH_GRINDSTONE_BE.get()));
        assertEquals(id("blacksmith_furnace_menu"), BuiltInRegistries.MENU.getKey(ModMenuTypes.BLACKSMITH_FURNACE_MENU.get()));
        assertEquals(id("damageable_shapeless"), BuiltInRegistries.RECIPE_SERIALIZER.getKey(ModRecipes.DAMAGEABLE_SHAPELESS_SERIALIZER.get()));
        assertEquals(id("tier_upgrade"), BuiltInRegistries.RECIPE_SERIALIZER.getKey(ModRecipes.TIER_UPGRADE_SERIALIZER.get()));
        // The loot modifier register holds the codec itself, which is compared by identity.
        assertSame(AddItemModifier.CODEC, ModLootModifiers.ADD_ITEM.get());
        assertEquals(id("smithstiers_tab"), BuiltInRegistries.CREATIVE_MODE_TAB.getKey(ModCreativeModeTabs.SMITHS_TIERS_TAB.get()));

        // The client's renderers and the furnace screen.
        assertTrue(BlockEntityRenderers.PROVIDERS.keySet().containsAll(List.of(ModBlockEntities.SMITHING_ANVIL_BE.get(),
                ModBlockEntities.BLACKSMITH_FURNACE_BE.get(), ModBlockEntities.BLACKSMITH_GRINDSTONE_BE.get())));
        // The furnace menu type must map to a screen on the client side.
        assertTrue(MenuScreens.SCREENS.containsKey(ModMenuTypes.BLACKSMITH_FURNACE_MENU.get()));
    }

    @Test
    void creativeTabShowsEveryItemInOrder() {
        CreativeModeTab tab = ModCreativeModeTabs.SMITHS_TIERS_TAB.get();
        // The display items exist only after buildContents has run; here it is built with an empty
        // registry access.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));
        List<String> ids = tab.getDisplayItems().stream().map(ItemStack::getItem).map(Object::toString).toList();

        // The title is compared as its raw translation key.
        assertEquals("creativetab.smithstiers_tab", tab.getDisplayName().getString());
        // There are twenty-four entries. Indexes 0 to 3, 13 to 15 and 23 pin the order at the
        // start, the middle and the end.
        assertEquals(24, ids.size());
        assertEquals(List.of("smithstiers:raw_steel_alloy", "smithstiers:steelforged_alloy", "smithstiers:restoration_scroll", "smithstiers:whetstone"), ids.subList(0, 4));
        assertEquals(List.of("smithstiers:mythical_blacksmith_hammer", "smithstiers:blacksmith_hammer", "smithstiers:smithing_anvil"), ids.subList(13, 16));
        assertEquals("smithstiers:berserkers_fury", ids.get(23));
    }
}
