/*
 * Exercises the mod's event listeners on a fresh level: tooltip lines, tooltip border colour, the
 * periodic attribute refresh on worn gear, the combat effects of augments, crouch-only block-break
 * abilities, the magnetic pull and mining speed. Events are posted straight on the NeoForge bus,
 * and a helper rebuilds the host's order of steps where the outcome depends on it, as with a break
 * that only runs if no listener cancelled it. Items come from the shared tiered helper, whose
 * arguments are item, tier, bar percent, rebirth and then augment ids, as the tooltip case
 * confirms.
 */
package it.ralleren.smithstiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.ralleren.smithstiers.items.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class ModEventsTest extends TestHost {
    /**
     * The box is wide and tall enough to take in every drop and orb spawned near the test blocks
     * at height 64.
     */
    private static final AABB AROUND = new AABB(-20, 40, -20, 20, 90, 20);

    private final ServerLevel level = new ServerLevel();

    private static List<String> tooltip(ItemStack stack) {
        // Flattens each tooltip line to plain text; the § formatting codes stay inside the strings
        // that are compared.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    private static int border(ItemStack stack) {
        // Posts a colour event with a marker start colour; an untouched event returns that same
        // marker, so any change a listener makes shows up.
        return NeoForge.EVENT_BUS.post(new RenderTooltipEvent.Color(stack, 0x505000FF, 0x5028007F)).getBorderStart();
    }

    /** The host's block break: the event first, then the break itself unless a listener cancelled it. */
    private boolean breakBlock(BlockPos pos, Player player) {
        BlockEvent.BreakEvent event = NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), player));
        if (!event.isCanceled()) level.destroyBlock(pos, true, player);
        // True means a listener cancelled the event; the block may still be gone if that listener
        // removed it itself.
        return event.isCanceled();
    }

    private Player crouching(ItemStack tool) {
        Player player = player(level, tool, ItemStack.EMPTY);
        // Holding shift is what switches the crouch-only abilities on.
        player.setShiftKeyDown(true);
        return player;
    }

    private void set(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    @Test
    void tooltipsShowTierBarBonusesAndSocketsAndTheModulesOwnLines() {
        // The bar has ten segments, so 47% fills four and leaves six dark. The bonus lines fit
        // tier times (rebirth + 1), 3 × 3 = 9 steps of 0.3 damage, 0.02 speed and 2% durability.
        // Rebirth II opens one socket, which holds the molten core; the second socket stays locked
        // until rebirth V.
        assertEquals(List.of("item.minecraft.iron_sword", "Rebirth II", "Tier III", "§[§a|§a|§a|§a|§0|§0|§0|§0|§0|§0|§] 47%", "",
                        "Bonus Damage: +2.7", "Attack Speed: +0.18", "Durability: +18.0%", "", "AUGMENT SOCKETS",
                        " - [✔] Molten Core", "   » Ignites targets and +20% dmg vs fire", " - [✖] Locked (Rebirth V)"),
                tooltip(tiered(Items.IRON_SWORD, 3, 47, 2, "molten_core")));
        assertEquals(List.of("item.smithstiers.magnetic_core", "Upgrade Module: Magnetism", "Chestplate: Attracts nearby items."),
                tooltip(new ItemStack(ModItems.MAGNETIC_CORE.get())));
        // An item with no tier data keeps only its name line.
        assertEquals(1, tooltip(new ItemStack(Items.FLINT)).size());
    }

    @Test
    void tooltipBorderTakesTheRebirthsColourOverTheTiersAndLeavesOthers() {
        // At tier 10 with no rebirth, the tier picks the border. From rebirth 3 the rebirth colour
        // wins, even at the same tier.
        assertEquals(0xFFFFAA00, border(tiered(Items.IRON_SWORD, 10, 0, 0)));
        assertEquals(0xFFFF55FF, border(tiered(Items.IRON_SWORD, 10, 0, 3)));
        // A tiered item at tier 0 still gets a border, while a plain sword leaves the marker start
        // colour as it was.
        assertEquals(0xFFC0C0C0, border(tiered(Items.IRON_SWORD, 0, 0, 0)));
        assertEquals(0x505000FF, border(new ItemStack(Items.IRON_SWORD)));
    }

    @Test
    void equippedTieredArmourGetsItsAttributesOnceASecond() {
        ItemStack sword = tiered(Items.IRON_SWORD, 0, 0, 1);
        Player player = player(level, sword, ItemStack.EMPTY);
        level.addFreshEntity(player);
        ItemStack chestplate = tiered(Items.IRON_CHESTPLATE, 4, 0, 1);
        player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        // Nineteen ticks pass with no modifiers written; the twentieth tick does the refresh, so
        // it runs once every 20 ticks.
        for (int tick = 1; tick < 20; tick++) level.tick();
        assertTrue(chestplate.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().isEmpty());

        level.tick();
        List<ItemAttributeModifiers.Entry> modifiers = chestplate.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        assertTrue(modifiers.stream().anyMatch(entry -> entry.modifier().id().equals(id("tier_armor_bonus")) && entry.modifier().amount() == 4.0));
        assertTrue(modifiers.stream().anyMatch(entry -> entry.modifier().id().equals(id("base_armor_fallback")) && entry.modifier().amount() == 6.0));
        assertEquals(278, chestplate.getMaxDamage());
        // A reborn tier 0 sword keeps exactly a fresh iron sword's own modifiers.
        assertEquals(new ItemStack(Items.IRON_SWORD).get(DataComponents.ATTRIBUTE_MODIFIERS), sword.get(DataComponents.ATTRIBUTE_MODIFIERS));
    }

    @Test
    void moltenIgnitesAndBurnsHarderAndBerserkersFuryGrowsAsHealthDrops() {
        Player attacker = player(level, tiered(Items.IRON_SWORD, 0, 0, 2, "molten_core"), ItemStack.EMPTY);
        Player target = player(level, ItemStack.EMPTY, ItemStack.EMPTY);
        target.hurt(new DamageSource(attacker), 5);
        // The first hit lands on a target that is not burning, so the full 5 counts, and 100 fire
        // ticks are set afterwards.
        assertEquals(15, target.getHealth(), 0.001);
        assertEquals(100, target.getRemainingFireTicks());
        target.hurt(new DamageSource(attacker), 5);
        // The second hit meets a burning target: 5 with 20% more is 6, taking 15 down to 9.
        assertEquals(9, target.getHealth(), 0.001);
        Player axeTarget = player(level, ItemStack.EMPTY, ItemStack.EMPTY);
        axeTarget.hurt(new DamageSource(player(level, tiered(Items.IRON_AXE, 0, 0, 2, "molten_core"), ItemStack.EMPTY)), 5);
        // An axe carrying the core ignites its target too.
        assertEquals(100, axeTarget.getRemainingFireTicks());

        Player berserker = player(level, tiered(Items.IRON_SWORD, 0, 0, 2, "berserker_fury"), ItemStack.EMPTY);
        berserker.setHealth(5);
        Player other = player(level, ItemStack.EMPTY, ItemStack.EMPTY);
        other.hurt(new DamageSource(berserker), 8);
        // With the attacker at 5 health, a hit of 8 removes 11 from a full 20. Without the molten
        // core, no fire is set.
        assertEquals(9, other.getHealth(), 0.001);
        assertEquals(0, other.getRemainingFireTicks());
    }

    @Test
    void lumberingFellsTheWholeTreeWhileCrouching() {
        BlockPos base = new BlockPos(0, 64, 0);
        set(Blocks.OAK_LOG, base, base.offset(0, 1, 0), base.offset(0, 2, 0), base.offset(1, 3, 1));
        set(Blocks.STONE, base.offset(0, -1, 0));
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        // The axe carries the lumbering module but no tier data, so the module works without any
        // tier.
        axe.set(it.ralleren.smithstiers.components.ModDataComponents.MODULES.get(), List.of("lumbering_core"));

        // The event is not cancelled. Every log goes, including the fourth one a step out and up
        // on the diagonal, while the stone under the trunk stays.
        assertFalse(breakBlock(base, crouching(axe)));
        for (int y = 0; y < 3; y++) assertTrue(level.getBlockState(base.offset(0, y, 0)).isAir());
        assertTrue(level.getBlockState(base.offset(1, 3, 1)).isAir());
        assertTrue(level.getBlockState(base.offset(0, -1, 0)).is(Blocks.STONE));
        // Felling the whole tree cost the axe one point of wear.
        assertEquals(1, axe.getDamageValue());
    }

    @Test
    void knowledgeTransmogTurnsStoneIntoExperienceOnlyWhileCrouching() {
        BlockPos pos = new BlockPos(0, 64, 0);
        set(Blocks.STONE, pos, pos.offset(1, 0, 0));
        ItemStack pickaxe = tiered(Items.IRON_PICKAXE, 0, 0, 2, "knowledge_transmog");
        // Crouching cancels the event. The block is still removed, and a single orb worth 1 or 2
        // appears in its place.
        assertTrue(breakBlock(pos, crouching(pickaxe)));
        assertTrue(level.getBlockState(pos).isAir());
        List<ExperienceOrb> orbs = level.getEntitiesOfClass(ExperienceOrb.class, AROUND);
        assertEquals(1, orbs.size());
        assertTrue(orbs.get(0).getValue() == 1 || orbs.get(0).getValue() == 2);
        assertEquals(1, pickaxe.getDamageValue());

        // Standing, the same pickaxe breaks the block normally, with no cancel and no new orb.
        assertFalse(breakBlock(pos.offset(1, 0, 0), player(level, pickaxe, ItemStack.EMPTY)));
        assertEquals(1, level.getEntitiesOfClass(ExperienceOrb.class, AROUND).size());
    }

    @Test
    void moltenPickaxeSmeltsTheOreItBreaks() {
        // The recipe list now holds only this smelting recipe, so iron ore is the only thing with
        // a smelted result.
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(id("iron_ingot"), new SmeltingRecipe(Ingredient.of(Items.IRON_ORE), new ItemStack(Items.IRON_INGOT)))));
        set(Blocks.IRON_ORE, POS);
        ItemStack pickaxe = tiered(Items.IRON_PICKAXE, 0, 0, 2, "molten_core");
        // The event is cancelled, yet the ore is gone and a single ingot drops instead of the ore.
        assertTrue(breakBlock(POS, player(level, pickaxe, ItemStack.EMPTY)));
        assertEquals(1, pickaxe.getDamageValue());
        assertTrue(level.getBlockState(POS).isAir());
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, AROUND);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(Items.IRON_INGOT));
    }

    @Test
    void magneticChestplatePullsNearbyItemsThatCanBePickedUp() {
        Player player = player(level, ItemStack.EMPTY, ItemStack.EMPTY);
        player.setPos(0, 64, 0);
        player.setItemSlot(EquipmentSlot.CHEST, tiered(Items.IRON_CHESTPLATE, 0, 0, 2, "magnetic_core"));
        level.addFreshEntity(player);
        ItemEntity near = new ItemEntity(level, 4, 64.5, 0, new ItemStack(Items.FLINT));
        ItemEntity delayed = new ItemEntity(level, -4, 64.5, 0, new ItemStack(Items.FLINT));
        delayed.setPickUpDelay(10);
        ItemEntity far = new ItemEntity(level, 12, 64.5, 0, new ItemStack(Items.FLINT));
        List.of(near, delayed, far).forEach(level::addFreshEntity);

        level.tick();
        // The item 4 blocks away is pulled toward the player at x = 0 at 0.25 on that axis. The
        // one with a pickup delay and the one 12 blocks away stay still after the tick.
        assertEquals(-0.25, near.getDeltaMovement().x, 0.001);
        assertEquals(0, delayed.getDeltaMovement().x);
        assertEquals(0, far.getDeltaMovement().x);
    }

    @Test
    void tieredToolsMineFaster() {
        Player player = player(level, tiered(Items.IRON_PICKAXE, 5, 0, 1), ItemStack.EMPTY);
        PlayerEvent.BreakSpeed event = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, Blocks.STONE.defaultBlockState(), 6.0F, POS));
        assertEquals(9.0F, event.getNewSpeed(), 0.001);
    }
}
