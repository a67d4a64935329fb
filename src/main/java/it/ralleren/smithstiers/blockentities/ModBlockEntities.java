/*
 * Declares the mod's three block entity types in a deferred register under the smithstiers
 * namespace, each tying an entity constructor to the one block it can attach to. The suppliers run
 * only when registration fires, so the ModBlocks entries are resolved at that point. Calling get()
 * on any holder, as the furnace constructor does, works only after that.
 */
package it.ralleren.smithstiers.blockentities;

import it.ralleren.smithstiers.blocks.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "smithstiers");

    /**
     * Passing null to build means no data-fixer type is supplied.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SmithingAnvilBlockEntity>> SMITHING_ANVIL_BE =
            BLOCK_ENTITIES.register("smithing_anvil_be", () ->
                    BlockEntityType.Builder.of(SmithingAnvilBlockEntity::new, ModBlocks.SMITHING_ANVIL.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlacksmithGrindstoneBlockEntity>> BLACKSMITH_GRINDSTONE_BE =
            BLOCK_ENTITIES.register("blacksmith_grindstone_be", () ->
                    BlockEntityType.Builder.of(BlacksmithGrindstoneBlockEntity::new, ModBlocks.BLACKSMITH_GRINDSTONE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlacksmithFurnaceBlockEntity>> BLACKSMITH_FURNACE_BE =
            BLOCK_ENTITIES.register("blacksmith_furnace_be", () ->
                    BlockEntityType.Builder.of(BlacksmithFurnaceBlockEntity::new, ModBlocks.BLACKSMITH_FURNACE.get()).build(null));
}
