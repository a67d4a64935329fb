// Stand-in for Minecraft's Blocks: the vanilla blocks this mod names, and the log, stone and ore its tests break.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.common.Tags;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone", BlockTags.BASE_STONE_OVERWORLD);
    public static final Block GRAVEL = register("gravel");
    public static final Block COBBLESTONE = register("cobblestone");
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone");
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate");
    public static final Block OAK_LOG = register("oak_log", BlockTags.LOGS);
    public static final Block IRON_ORE = register("iron_ore", Tags.Blocks.ORES);
    public static final Block IRON_BLOCK = register("iron_block");
    public static final Block GOLD_BLOCK = register("gold_block");
    public static final Block DIAMOND_BLOCK = register("diamond_block");
    public static final Block EMERALD_BLOCK = register("emerald_block");
    public static final Block NETHERITE_BLOCK = register("netherite_block");
    /**
     * A plain block here, with no facing or block entity.
     */
    public static final Block BLAST_FURNACE = register("blast_furnace");
    public static final Block GRINDSTONE = register("grindstone");
    public static final Block ANVIL = register("anvil");

    @SafeVarargs
    private static Block register(String id, TagKey<Block>... tags) {
        // Each block gets default properties and only the tags passed here, far fewer than the
        // game's: stone, for one, is also mineable with a pickaxe.
        Block block = new Block(BlockBehaviour.Properties.of());
        block.tags.addAll(List.of(tags));
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
    }
}
