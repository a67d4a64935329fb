/*
 * Sets up fixtures for tests of clicks on a block. The static block loads the mod before any
 * subclass test runs, so the mod's registry entries can be resolved. A test places a block with
 * withBlock, builds a player with stacks from tiered, runs click, and reads the counters back with
 * tier, progress and rebirth.
 */
package it.ralleren.smithstiers;

import it.ralleren.smithstiers.components.ModDataComponents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLoader;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * Plays the host's part for the tests: loads the mod once through the stand-in loader, sets a
 * block at POS and delivers clicks on it as the game does.
 */
public abstract class TestHost {
    protected static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        try {
            StandInLoader.load("it.ralleren.smithstiers");
        } catch (Exception e) {
            // A checked exception cannot leave a static initializer, so it is wrapped; the class
            // then fails to initialize and every later use of it throws.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Replaces whatever is at POS with the block's default state and returns the same level, typed
     * as L, so placing and building fit in one expression.
     */
    protected static <L extends Level> L withBlock(L level, DeferredBlock<Block> block) {
        level.setBlockAndUpdate(POS, block.get().defaultBlockState());
        return level;
    }

    protected static Player player(Level level, ItemStack mainHand, ItemStack offHand) {
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand);
        player.setItemInHand(InteractionHand.OFF_HAND, offHand);
        return player;
    }

    protected static BlockHitResult hit() {
        return new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false);
    }

    /** A right click on POS with what the main hand holds. */
    protected static ItemInteractionResult click(Level level, Player player) {
        // Reads the state at POS when called, so withBlock must come first; the item used is
        // whatever the main hand holds at that moment.
        return level.getBlockState(POS).useItemOn(player.getMainHandItem(), level, player, InteractionHand.MAIN_HAND, hit());
    }

    /**
     * All three counters are written even when zero; MODULES is written only when names are given,
     * so tiered(item, 2, 5, 0) leaves it absent rather than empty.
     */
    protected static ItemStack tiered(Item item, int tier, int progress, int rebirth, String... modules) {
        ItemStack stack = new ItemStack(item);
        stack.set(ModDataComponents.TIER_BAR_LEVEL.get(), tier);
        stack.set(ModDataComponents.TIER_BAR_PROGRESS.get(), progress);
        stack.set(ModDataComponents.REBIRTH_COUNT.get(), rebirth);
        if (modules.length > 0) stack.set(ModDataComponents.MODULES.get(), List.of(modules));
        return stack;
    }

    protected static int tier(ItemStack stack) {
        // A missing component reads as 0, so a plain stack and one set to tier 0 look the same
        // here.
        return stack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
    }

    protected static int progress(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
    }

    protected static int rebirth(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
    }

    protected static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("smithstiers", path);
    }
}
