/*
 * Checks that the modifier, with no conditions, keeps the loot already generated and appends its
 * item after it, and that codec() returns the registered ADD_ITEM codec.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.loot.AddItemModifier;
import it.ralleren.smithstiers.loot.ModLootModifiers;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.junit.jupiter.api.Test;

class AddItemModifierTest extends TestHost {

    @Test
    void addsItsItemToTheGeneratedLootAndKeepsWhatWasThere() {
        ObjectArrayList<ItemStack> loot = ObjectArrayList.of(new ItemStack(Items.DIAMOND, 3));
        // An empty condition array lets the modifier apply in any context.
        AddItemModifier modifier = new AddItemModifier(new LootItemCondition[0], ModItems.RESTORATION_SCROLL.get());
        // apply is the public entry point, so the condition check runs before doApply.
        modifier.apply(loot, new LootContext());

        // Size 2 means exactly one stack was added, and the diamonds at index 0 keep their count
        // of 3.
        assertEquals(2, loot.size());
        assertTrue(loot.get(0).is(Items.DIAMOND) && loot.get(0).getCount() == 3);
        assertTrue(loot.get(1).is(ModItems.RESTORATION_SCROLL.get()));
        // assertSame checks identity with the value of the registered holder.
        assertSame(ModLootModifiers.ADD_ITEM.get(), modifier.codec());
    }
}
