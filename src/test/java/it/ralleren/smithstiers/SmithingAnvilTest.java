/*
 * Covers the smithing anvil: laying an item on it, taking it back, and striking it with a hammer
 * in the main hand for each of its jobs. Those jobs are forging whetstones, raising the tier,
 * repairing, rebirth and fitting augments. Strikes run on a server level with the anvil at the
 * shared test position. Refusals are read from a separate client level, because their messages
 * come from the client's run of the click. The last case follows the held item through saving, the
 * update packet, replayed block events and the renderer's animation counter.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.blockentities.ModBlockEntities;
import it.ralleren.smithstiers.blockentities.SmithingAnvilBlockEntity;
import it.ralleren.smithstiers.blocks.ModBlocks;
import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockEventData;
import net.minecraft.world.level.Level;

import com.mojang.blaze3d.vertex.PoseStack;

import org.junit.jupiter.api.Test;

class SmithingAnvilTest extends TestHost {
    /**
     * Each test instance gets a fresh level, so the held item of one test never reaches another.
     */
    private final ServerLevel level = withBlock(new ServerLevel(), ModBlocks.SMITHING_ANVIL);

    private static SmithingAnvilBlockEntity anvil(Level level) {
        // The cast holds because both levels used here place the anvil at the shared position.
        return (SmithingAnvilBlockEntity) level.getBlockEntity(POS);
    }

    /** A click on an anvil holding the item, with the given hands; returns the player. */
    private static Player strike(Level level, ItemStack onAnvil, ItemStack mainHand, ItemStack offHand) {
        // The item is set straight onto the anvil, so no placing click is needed before the
        // strike.
        anvil(level).setHeldItem(onAnvil);
        Player player = player(level, mainHand, offHand);
        click(level, player);
        return player;
    }

    /** Refusals are shown by the client's own run of the click. */
    private static String clientReads(ItemStack onAnvil, ItemStack mainHand, ItemStack offHand) {
        // A new client level is built on every call, so nothing from the server level or an
        // earlier read leaks in.
        return strike(withBlock(new ClientLevel(), ModBlocks.SMITHING_ANVIL), onAnvil, mainHand, offHand).lastMessage;
    }

    @Test
    void placesOneItemAndGivesItBackToAnEmptyHand() {
        Player player = player(level, new ItemStack(ModItems.SIMPLE_WHETSTONE.get(), 3), ItemStack.EMPTY);
        // A stack of 3 puts a single whetstone down and leaves 2 in hand.
        assertEquals(ItemInteractionResult.CONSUME, click(level, player));
        assertTrue(anvil(level).getHeldItem().is(ModItems.SIMPLE_WHETSTONE.get()));
        assertEquals(1, anvil(level).getHeldItem().getCount());
        assertEquals(2, player.getMainHandItem().getCount());

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // A click with an empty hand takes the held item back.
        click(level, player);
        assertTrue(anvil(level).getHeldItem().isEmpty());
        assertTrue(player.getMainHandItem().is(ModItems.SIMPLE_WHETSTONE.get()));

        // Only tools, armour, weapons, the alloy and whetstones are laid on it.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.FLINT));
        // Flint is refused, and the click falls through to the block's default handling.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, click(level, player));
        assertTrue(anvil(level).getHeldItem().isEmpty());
    }

    @Test
    void forgesTheWhetstoneChainWithEachStepsMaterialAndHammer() {
        Item[] results = {ModItems.WHETSTONE.get(), ModItems.SIMPLE_WHETSTONE.get(), ModItems.INTERMEDIATE_WHETSTONE.get(),
                ModItems.ADVANCED_WHETSTONE.get(), ModItems.LEGENDARY_WHETSTONE.get(), ModItems.MYTHICAL_WHETSTONE.get()};
        // Step 0 takes no material: a stack of AIR is empty, so its count reads 0 and stays 0.
        Item[] materials = {Items.AIR, Items.FLINT, Items.IRON_INGOT, Items.DIAMOND, Items.NETHERITE_SCRAP, Items.NETHERITE_INGOT};
        Item[] hammers = {ModItems.BLACKSMITH_HAMMER.get(), ModItems.SIMPLE_BLACKSMITH_HAMMER.get(), ModItems.INTERMEDIATE_BLACKSMITH_HAMMER.get(),
                ModItems.ADVANCED_BLACKSMITH_HAMMER.get(), ModItems.LEGENDARY_BLACKSMITH_HAMMER.get(), ModItems.MYTHICAL_BLACKSMITH_HAMMER.get()};
        ItemStack onAnvil = new ItemStack(ModItems.STEELFORGED_ALLOY.get());
        // Each step forges the previous result into the next whetstone, starting from the
        // steelforged alloy.
        for (int step = 0; step < 6; step++) {
            ItemStack material = new ItemStack(materials[step], 2);
            if (step > 0) {
                // A hammer one level short leaves the whetstone and the material as they were.
                strike(level, onAnvil, new ItemStack(hammers[step - 1]), material);
                // The weaker hammer fails, so the anvil still holds the previous step's whetstone
                // and both pieces of material remain.
                assertTrue(anvil(level).getHeldItem().is(results[step - 1]));
                assertEquals(2, material.getCount());
            }
            // The step's own hammer uses one material, wears the hammer by one point and names the
            // result by its description id.
            Player player = strike(level, onAnvil, new ItemStack(hammers[step]), material);
            // The new whetstone is read back so that the next step strikes it.
            onAnvil = anvil(level).getHeldItem();
            assertTrue(onAnvil.is(results[step]));
            assertEquals(step > 0 ? 1 : 0, material.getCount());
            assertEquals(1, player.getMainHandItem().getDamageValue());
            assertEquals("§fCrafted: §b" + results[step].getDescriptionId(), player.lastMessage);
        }
    }

    @Test
    void aFullBarAndTheRebirthsHammerRaiseTheTier() {
        // The sword starts at tier 0 with a full bar and is struck with the hammer for rebirth 0.
        Player player = strike(level, tiered(Items.IRON_SWORD, 0, 100, 0), new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), ItemStack.EMPTY);
        ItemStack sword = anvil(level).getHeldItem();
        assertEquals(1, tier(sword));
        assertEquals(0, progress(sword));
        assertEquals(255, sword.getMaxDamage());
        assertTrue(sword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream()
                .anyMatch(entry -> entry.modifier().id().equals(id("tier_damage_bonus")) && entry.modifier().amount() == 0.3));
        assertEquals("§6§lTIER UP! §7Current Level: §eI", player.lastMessage);
        assertEquals(1, player.getMainHandItem().getDamageValue());

        // A nearly worn item keeps its worn fraction: 248 of 250 becomes 253 of 255.
        ItemStack pickaxe = tiered(Items.IRON_PICKAXE, 0, 100, 0);
        pickaxe.setDamageValue(248);
        strike(level, pickaxe, new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), ItemStack.EMPTY);
        // 248 × 255 / 250 = 252.96, which is rounded to 253; dropping the fraction would give 252.
        assertEquals(253, anvil(level).getHeldItem().getDamageValue());

        // A rebirth I item needs a level 2 hammer; a bar short of 100 is not sharp enough.
        assertEquals("§cThis hammer is too weak for this rebirth stage!",
                clientReads(tiered(Items.IRON_SWORD, 0, 100, 1), new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), ItemStack.EMPTY));
        // A bar of 99 is one short of the full bar that a tier up needs.
        assertEquals("§6The item is not sharp enough!",
                clientReads(tiered(Items.IRON_SWORD, 0, 99, 0), new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), ItemStack.EMPTY));
    }

    @Test
    void repairsWithTheHammerAndTheRepairMaterialInTheOffHand() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.setDamageValue(200);
        ItemStack ingots = new ItemStack(Items.IRON_INGOT, 2);
        Player player = strike(level, sword, new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), ingots);
        // A quarter of 250, rounded: 63.
        assertEquals(137, anvil(level).getHeldItem().getDamageValue());
        // Only one of the two ingots is spent on the repair.
        assertEquals(1, ingots.getCount());
        assertEquals("§aItem Repaired!", player.lastMessage);

        assertEquals("§cWrong repair material!", clientReads(sword, new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), new ItemStack(Items.DIAMOND)));
    }

    @Test
    void rebirthAtTierTenTakesTheNextHammerAndTheRebirthBlock() {
        ItemStack block = new ItemStack(Items.IRON_BLOCK);
        ItemStack worn = tiered(Items.IRON_SWORD, 10, 0, 0);
        // Durability is raised to 300 so that the half-worn share can be checked after the
        // rebirth.
        worn.set(DataComponents.MAX_DAMAGE, 300);
        worn.setDamageValue(150);
        // At rebirth 0, a rebirth takes the next hammer up and an iron block in the off hand.
        Player player = strike(level, worn, new ItemStack(ModItems.SIMPLE_BLACKSMITH_HAMMER.get()), block);
        ItemStack sword = anvil(level).getHeldItem();
        assertEquals(1, rebirth(sword));
        assertEquals(0, tier(sword));
        assertEquals(250, sword.getMaxDamage());
        // 150 of 300 is half worn, and half of the plain 250 is 125.
        assertEquals(125, sword.getDamageValue());
        // The reborn sword keeps exactly a fresh iron sword's own attack modifiers.
        assertEquals(new ItemStack(Items.IRON_SWORD).get(DataComponents.ATTRIBUTE_MODIFIERS), sword.get(DataComponents.ATTRIBUTE_MODIFIERS));
        // The single iron block is spent.
        assertTrue(block.isEmpty());
        assertEquals("§5§lREBIRTH I! §7The item has been reborn!", player.lastMessage);

        // The block stack is empty by now, yet the hammer refusal is the one shown.
        assertEquals("§cThis hammer is too weak for rebirth!",
                clientReads(tiered(Items.IRON_SWORD, 10, 0, 0), new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), block));
        assertEquals("§cHold block.minecraft.gold_block in your offhand!",
                clientReads(tiered(Items.IRON_SWORD, 10, 0, 1), new ItemStack(ModItems.INTERMEDIATE_BLACKSMITH_HAMMER.get()), new ItemStack(Items.IRON_BLOCK)));
        // Rebirth 5 is the last stage, even with the strongest hammer.
        assertEquals("§dThis item has reached maximum rebirth!",
                clientReads(tiered(Items.IRON_SWORD, 10, 0, 5), new ItemStack(ModItems.MYTHICAL_BLACKSMITH_HAMMER.get()), ItemStack.EMPTY));
    }

    @Test
    void augmentsFillOneSocketFromRebirthTwoAndTwoAtRebirthFive() {
        ItemStack cores = new ItemStack(ModItems.MOLTEN_CORE.get(), 2);
        // The core in the main hand is the item that strikes; one of the two is used at rebirth
        // II.
        Player player = strike(level, tiered(Items.IRON_SWORD, 0, 0, 2), cores, ItemStack.EMPTY);
        assertEquals(List.of("molten_core"), anvil(level).getHeldItem().get(ModDataComponents.MODULES.get()));
        assertEquals(1, cores.getCount());
        assertEquals("§b§lAUGMENT APPLIED: §fMolten Core", player.lastMessage);

        // The only socket is taken, so Berserker's Fury stays in hand.
        ItemStack fury = new ItemStack(ModItems.BERSERKERS_FURY.get());
        // The anvil's own stack is placed again, so the molten core already fitted stays on it.
        strike(level, anvil(level).getHeldItem(), fury, ItemStack.EMPTY);
        assertEquals(1, fury.getCount());
        assertEquals("§cAll augment slots are full!", clientReads(anvil(level).getHeldItem(), fury, ItemStack.EMPTY));

        // Rebirth V gives a second socket, which the fury fills after the core.
        strike(level, tiered(Items.IRON_SWORD, 0, 0, 5, "molten_core"), fury, ItemStack.EMPTY);
        assertEquals(List.of("molten_core", "berserker_fury"), anvil(level).getHeldItem().get(ModDataComponents.MODULES.get()));

        assertEquals("§6Needs Rebirth II for Augments!", clientReads(tiered(Items.IRON_SWORD, 0, 0, 1), cores, ItemStack.EMPTY));
        assertEquals("§cIncompatible item!", clientReads(tiered(Items.IRON_SWORD, 0, 0, 2), new ItemStack(ModItems.LUMBERING_CORE.get()), ItemStack.EMPTY));
        // The refused client reads left the core stack at 1.
        assertEquals(1, cores.getCount());
    }

    @SuppressWarnings("unchecked")
    @Test
    void heldItemIsSavedSentToClientsAndEachStrikeAnimatesThere() {
        ItemStack sword = tiered(Items.IRON_SWORD, 0, 100, 0);
        anvil(level).setHeldItem(sword);
        // A new block entity loaded from the saved tag must hold an item that is equal and has the
        // same components.
        SmithingAnvilBlockEntity loaded = new SmithingAnvilBlockEntity(POS, level.getBlockState(POS));
        loaded.loadWithComponents(anvil(level).saveWithoutMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        assertTrue(ItemStack.isSameItemSameComponents(sword, loaded.getHeldItem()));

        // The network's part: the update packet and the block events reach the client's level.
        ClientLevel client = withBlock(new ClientLevel(), ModBlocks.SMITHING_ANVIL);
        // The server anvil's update packet carries the held item to the client anvil.
        anvil(client).onDataPacket((ClientboundBlockEntityDataPacket) anvil(level).getUpdatePacket(), RegistryAccess.EMPTY);
        assertEquals(100, progress(anvil(client).getHeldItem()));

        click(level, player(level, new ItemStack(ModItems.BLACKSMITH_HAMMER.get()), ItemStack.EMPTY));
        // The hammer strike queued block events on the server; replaying them on the client starts
        // the animation at 8.
        for (BlockEventData event : level.blockEvents) client.blockEvent(event.pos(), event.block(), event.paramA(), event.paramB());
        assertEquals(8, anvil(client).animationTick);

        // The registry keeps its providers under a wildcard type, so this cast is unchecked.
        BlockEntityRenderer<SmithingAnvilBlockEntity> renderer = ((BlockEntityRendererProvider<SmithingAnvilBlockEntity>)
                BlockEntityRenderers.PROVIDERS.get(ModBlockEntities.SMITHING_ANVIL_BE.get())).create(new BlockEntityRendererProvider.Context());
        renderer.render(anvil(client), 0.5F, new PoseStack(), null, 0, 0);
        // Rendering at any partial tick leaves the counter alone.
        renderer.render(anvil(client), 0.9F, new PoseStack(), null, 0, 0);
        assertEquals(8, anvil(client).animationTick);
        // A client level tick lowers the counter from 8 to 7.
        client.tick();
        renderer.render(anvil(client), 0.1F, new PoseStack(), null, 0, 0);
        assertEquals(7, anvil(client).animationTick);
    }
}
