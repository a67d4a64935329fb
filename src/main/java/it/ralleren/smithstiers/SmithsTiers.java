/*
 * Wires the mod into the loader. The loader calls the constructor with the mod's event bus, and
 * the constructor hands each deferred register to that bus. LOGGER gives the rest of the code a
 * shared slf4j logger.
 */
package it.ralleren.smithstiers;

import com.mojang.logging.LogUtils;

import it.ralleren.smithstiers.blockentities.ModBlockEntities;
import it.ralleren.smithstiers.blocks.ModBlocks;
import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModCreativeModeTabs;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.loot.ModLootModifiers;
import it.ralleren.smithstiers.menus.ModMenuTypes;
import it.ralleren.smithstiers.recipes.ModRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

/**
 * The mod's entry point: puts every register of the mod on the mod event bus, so their entries
 * exist once the registry events fire.
 */
@Mod("smithstiers")
public class SmithsTiers {
    public static final Logger LOGGER = LogUtils.getLogger();

    public SmithsTiers(IEventBus modEventBus, ModContainer modContainer) {
        // Each call only subscribes a register to the bus; the entries themselves are created
        // later, when the registry events fire.
        ModDataComponents.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
    }
}
