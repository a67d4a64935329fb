/*
 * Covers the restoration scroll, read from the off hand on whatever the main hand holds. A
 * successful read strips all tier data and augments. It gives back the item's plain attributes and
 * durability while keeping the worn share, and it uses up the scroll. An item with nothing to
 * strip leaves the scroll as it was.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.util.TierLogic;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RestorationScrollTest extends TestHost {
    private final ServerLevel level = new ServerLevel();

    private InteractionResult read(ItemStack scroll, ItemStack target) {
        Player player = player(level, target, scroll);
        // The scroll is used from the off hand, so the target is put in the main hand.
        return scroll.getItem().use(level, player, InteractionHand.OFF_HAND).getResult();
    }

    @Test
    void resetsTheItemInTheOtherHandAndKeepsItsWearRatio() {
        ItemStack sword = tiered(Items.IRON_SWORD, 5, 40, 1, "molten_core");
        TierLogic.updateTierAttributes(sword, 5, 1);
        assertEquals(300, sword.getMaxDamage());
        sword.setDamageValue(120);
        ItemStack scroll = new ItemStack(ModItems.RESTORATION_SCROLL.get());

        assertEquals(InteractionResult.SUCCESS, read(scroll, sword));
        assertFalse(sword.has(ModDataComponents.TIER_BAR_LEVEL.get()) || sword.has(ModDataComponents.REBIRTH_COUNT.get())
                || sword.has(ModDataComponents.TIER_BAR_PROGRESS.get()) || sword.has(ModDataComponents.MODULES.get()));
        assertEquals(250, sword.getMaxDamage());
        // 120 of 300 is 40% worn, and 40% of the restored 250 is 100.
        assertEquals(100, sword.getDamageValue());
        assertEquals(new ItemStack(Items.IRON_SWORD).get(DataComponents.ATTRIBUTE_MODIFIERS), sword.get(DataComponents.ATTRIBUTE_MODIFIERS));
        // The single scroll is spent.
        assertTrue(scroll.isEmpty());
    }

    @Test
    void passesOnAnItemWithoutTierDataOrOnNoTool() {
        ItemStack scroll = new ItemStack(ModItems.RESTORATION_SCROLL.get());
        assertEquals(InteractionResult.PASS, read(scroll, new ItemStack(Items.IRON_SWORD)));
        assertEquals(InteractionResult.PASS, read(scroll, new ItemStack(Items.FLINT)));
        // Neither pass spent the scroll.
        assertEquals(1, scroll.getCount());
    }
}
