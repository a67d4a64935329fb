/*
 * Drives the mod from a plain main method: registers its content, builds a level with the
 * grindstone at one position and the smithing anvil two blocks along x, then sends right-clicks
 * through click() so each block's own handling does the work. The same sword stack object is read
 * between grindstone clicks, so its progress can be watched changing. At the end the finished
 * sword is looked up by item in the player's inventory instead of being read from the hand.
 */
import it.ralleren.smithstiers.blocks.ModBlocks;
import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLoader;

/**
 * Plays the host's part, and no more: loads the mod through the stand-in loader, sets a grindstone
 * and a smithing anvil in a level, and clicks them as a player would. The lines the player reads
 * are printed.
 */
public class SmithsTiersExample {
    public static void main(String[] args) throws Exception {
        // Registration has to run first, because the ModBlocks and ModItems holders read below
        // resolve only after it.
        StandInLoader.load("it.ralleren.smithstiers");

        ServerLevel level = new ServerLevel();
        BlockPos grindstone = new BlockPos(0, 64, 0);
        BlockPos anvil = new BlockPos(2, 64, 0);
        // click() later asks the level for the state at these same positions, so the positions
        // passed to click must match these.
        level.setBlockAndUpdate(grindstone, ModBlocks.BLACKSMITH_GRINDSTONE.get().defaultBlockState());
        level.setBlockAndUpdate(anvil, ModBlocks.SMITHING_ANVIL.get().defaultBlockState());

        Player player = new Player(level);
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // The whetstones go in the off hand so that the main hand keeps the sword, which click()
        // passes as the used item.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.SIMPLE_WHETSTONE.get(), 16));

        // The loop below clicks until TIER_BAR_PROGRESS reaches 100 and treats a missing component
        // as 0.
        System.out.println("-- Sharpening an iron sword on the grindstone until its bar is full");
        while (sword.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0) < 100) click(level, grindstone, player);

        System.out.println("-- Laying it on the smithing anvil and striking it with a blacksmith hammer");
        // With the sword still in the main hand, this click lays it on the anvil.
        click(level, anvil, player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BLACKSMITH_HAMMER.get()));
        click(level, anvil, player);

        System.out.println("-- Taking it back with an empty hand");
        // An empty main hand is what asks the anvil to hand its item back.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        click(level, anvil, player);
        // orElseThrow ends the run with an exception if no iron sword reached the inventory.
        ItemStack tiered = player.getInventory().items.stream().filter(stack -> stack.is(Items.IRON_SWORD)).findFirst().orElseThrow();
        System.out.println("The sword is now tier " + tiered.get(ModDataComponents.TIER_BAR_LEVEL.get())
                + " with " + tiered.getMaxDamage() + " durability (an iron sword has 250).");
    }

    /**
     * Clicks the top face: useItemOn receives the current main-hand item and a hit result at
     * Vec3.ZERO whose block position is pos.
     */
    private static void click(ServerLevel level, BlockPos pos, Player player) {
        level.getBlockState(pos).useItemOn(player.getMainHandItem(), level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }
}
