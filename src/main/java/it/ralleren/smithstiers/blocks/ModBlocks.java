/*
 * Declares the mod's four blocks in a NeoForge deferred register under the "smithstiers"
 * namespace. Each entry gives a registry name and a supplier, so the block object is built only
 * when the register runs during block registration and not when this class loads. Three entries
 * use the mod's own block classes, and one is a plain Block. Each starts from a full copy of a
 * vanilla block's properties and then overrides strength, tool requirement and sound.
 */
package it.ralleren.smithstiers.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("smithstiers");

    /**
     * Strength values are hardness then explosion resistance, and requiresCorrectToolForDrops
     * means mining it without a suitable tool drops nothing.
     */
    public static final DeferredBlock<Block> BLACKSMITH_FURNACE = BLOCKS.register(
            "blacksmith_furnace",
            () -> new BlacksmithFurnaceBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.BLAST_FURNACE)
                            .strength(5.0F, 6.0F)
                            .requiresCorrectToolForDrops()
                            .noOcclusion()
                            .sound(SoundType.DEEPSLATE)
            )
    );

    public static final DeferredBlock<Block> BLACKSMITH_GRINDSTONE = BLOCKS.register(
            "blacksmith_grindstone",
            () -> new BlacksmithGrindstoneBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.GRINDSTONE)
                            .strength(3.5F, 6.0F)
                            .requiresCorrectToolForDrops()
                            .noOcclusion()
                            .dynamicShape()
                            .sound(SoundType.DEEPSLATE)
            )
    );

    /**
     * A resistance of 1200 matches vanilla anvils, so explosions practically never break it.
     */
    public static final DeferredBlock<Block> SMITHING_ANVIL = BLOCKS.register(
            "smithing_anvil",
            () -> new SmithingAnvilBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.ANVIL)
                            .strength(5.0F, 1200.0F)
                            .requiresCorrectToolForDrops()
                            .noOcclusion()
                            .sound(SoundType.ANVIL)
            )
    );

    /**
     * A plain Block with no custom behaviour; the metal map colour sets how it appears on maps.
     */
    public static final DeferredBlock<Block> STEELFORGED_BLOCK = BLOCKS.register(
            "steelforged_block",
            () -> new Block(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)
                            .mapColor(MapColor.METAL)
                            .strength(5.0F, 6.0F)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
            )
    );
}
