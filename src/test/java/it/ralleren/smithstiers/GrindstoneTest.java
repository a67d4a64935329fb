/*
 * Drives the blacksmith grindstone through clicks on a level that has it at the shared test
 * position, with the tool in the main hand and whetstones in the off hand. Each case reads back
 * the tool's sharpening progress, the whetstone count and the player's last chat line, so the
 * click result, the roll range and the consumption rule are checked together.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.blocks.ModBlocks;
import it.ralleren.smithstiers.items.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class GrindstoneTest extends TestHost {
    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own grindstone
     * level and nothing carries over.
     */
    private final ServerLevel level = withBlock(new ServerLevel(), ModBlocks.BLACKSMITH_GRINDSTONE);

    @Test
    void sharpeningRaisesTheBarWithinTheWhetstonesRangeAndUsesOne() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        ItemStack whetstones = new ItemStack(ModItems.SIMPLE_WHETSTONE.get(), 3);
        Player player = player(level, sword, whetstones);
        assertEquals(ItemInteractionResult.CONSUME, click(level, player));
        int first = progress(sword);
        // The roll is random, so only its bounds are checked; the message below then has to reuse
        // the rolled value.
        assertTrue(first >= 10 && first <= 15, "a simple whetstone gives 10 to 15 at rebirth 0, gave " + first);
        assertEquals(2, whetstones.getCount());
        assertEquals("§7Sharpening: §e" + first + "%", player.lastMessage);

        // At rebirth 1 the same whetstone gives 5 to 10; in creative it is kept.
        ItemStack reborn = tiered(Items.IRON_SWORD, 0, 0, 1);
        player = player(level, reborn, whetstones);
        player.getAbilities().instabuild = true;
        click(level, player);
        assertTrue(progress(reborn) >= 5 && progress(reborn) <= 10);
        assertEquals(2, whetstones.getCount());
    }

    @Test
    void aFullBarOrTierTenTakesTheClickWithoutAWhetstoneAndOtherHandsPass() {
        ItemStack whetstones = new ItemStack(ModItems.MYTHICAL_WHETSTONE.get(), 2);
        Player player = player(level, tiered(Items.IRON_SWORD, 3, 100, 0), whetstones);
        // A full bar still returns CONSUME: the click is taken, but no whetstone is spent.
        assertEquals(ItemInteractionResult.CONSUME, click(level, player));
        assertEquals("§aMaximum sharpening reached! Use the Anvil for Tier Up.", player.lastMessage);

        player = player(level, tiered(Items.IRON_SWORD, 10, 0, 0), whetstones);
        assertEquals(ItemInteractionResult.CONSUME, click(level, player));
        assertEquals("§dThis item has reached its apex! Use the Anvil for Rebirth.", player.lastMessage);
        // Neither refusal spent a mythical whetstone; the stack started at 2.
        assertEquals(2, whetstones.getCount());

        // A non-whetstone off hand, or a non-tool main hand, leaves the click to the block's
        // default handling.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION,
                click(level, player(level, new ItemStack(Items.IRON_SWORD), new ItemStack(Items.FLINT))));
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, click(level, player(level, new ItemStack(Items.FLINT), whetstones)));
    }
}
