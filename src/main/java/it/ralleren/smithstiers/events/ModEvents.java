/*
 * Handles game events for tiered gear: tooltips, a periodic attribute refresh, damage changes,
 * block-break augment effects, item magnetism and mining speed. Tier level, tier progress, rebirth
 * count and the module list are read from data components on each item stack, with 0 or an empty
 * list when a component is missing. The numeric bonuses come from TierLogic. Each handler filters
 * stacks through isValidTierItem, and the tooltip handler does so only after its module-item
 * cases. Modules are matched as plain string keys such as "molten_core", and no state is kept
 * between calls.
 */
package it.ralleren.smithstiers.events;

import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.util.TierLogic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "smithstiers")
public class ModEvents {

    /**
     * Decides which stacks can carry tier data: swords, digger tools (which include axes), armor,
     * projectile weapons, tridents and maces. Animal armor is rejected before the ArmorItem test,
     * so it is excluded even where it would pass that test.
     */
    private static boolean isValidTierItem(ItemStack stack) {
        // Empty stacks are rejected before getItem is consulted.
        if (stack.isEmpty()) return false;

        Item item = stack.getItem();

        if (item instanceof AnimalArmorItem) return false;

        return item instanceof net.minecraft.world.item.SwordItem ||
                item instanceof net.minecraft.world.item.DiggerItem ||
                item instanceof net.minecraft.world.item.ArmorItem ||
                item instanceof net.minecraft.world.item.ProjectileWeaponItem ||
                item instanceof net.minecraft.world.item.TridentItem ||
                item instanceof net.minecraft.world.item.MaceItem;
    }

    /**
     * Builds the tooltip in two phases. Module items get a fixed description and return early.
     * Tier items get, in order, a rebirth line, a tier label, a progress bar below tier 10, stat
     * bonuses when the tier is above 0, and the two augment sockets.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Each module-item branch returns, so a module item never receives the tier section even
        // if it also passed isValidTierItem.
        if (stack.is(ModItems.MOLTEN_CORE.get())) {
            event.getToolTip().add(Component.literal("Upgrade Module: Molten").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            event.getToolTip().add(Component.literal("Pickaxe: Auto-Smelt").withStyle(ChatFormatting.GRAY));
            event.getToolTip().add(Component.literal("Weapon: Fire Damage & +20% vs Burning").withStyle(ChatFormatting.RED));
            return;
        }
        if (stack.is(ModItems.MAGNETIC_CORE.get())) {
            event.getToolTip().add(Component.literal("Upgrade Module: Magnetism").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            event.getToolTip().add(Component.literal("Chestplate: Attracts nearby items.").withStyle(ChatFormatting.DARK_BLUE));
            return;
        }
        if (stack.is(ModItems.KNOWLEDGE_TRANSMOG.get())) {
            event.getToolTip().add(Component.literal("Upgrade Module: Transmutation").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            event.getToolTip().add(Component.literal("Pickaxe: Trash blocks to XP (Crouch)").withStyle(ChatFormatting.DARK_AQUA));
            return;
        }
        if (stack.is(ModItems.LUMBERING_CORE.get())) {
            event.getToolTip().add(Component.literal("Upgrade Module: Lumbering").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            event.getToolTip().add(Component.literal("Axe: Chops down entire trees (Crouch)").withStyle(ChatFormatting.DARK_GREEN));
            return;
        }
        if (stack.is(ModItems.BERSERKERS_FURY.get())) {
            event.getToolTip().add(Component.literal("Upgrade Module: Berserker's Fury").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            event.getToolTip().add(Component.literal("Weapon: Increases damage as health drops.").withStyle(ChatFormatting.RED));
            return;
        }

        // Stacks that are neither module items nor tier items leave the tooltip unchanged.
        if (!isValidTierItem(stack)) return;

        // Missing components fall back to defaults. A fresh sword therefore shows "Tier 0
        // (Unranked)", an empty 0% bar, no bonus lines and both sockets locked.
        int rebirth = stack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        int tierLevel = stack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        int tierProgress = stack.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
        List<String> modules = stack.getOrDefault(ModDataComponents.MODULES.get(), List.of());

        if (rebirth > 0) {
            // Rebirths 1 to 5 each get their own colour, and anything higher falls back to white.
            // toRoman prints counts above 10 as plain digits.
            ChatFormatting rebirthColor = switch (rebirth) {
                case 1 -> ChatFormatting.GREEN;
                case 2 -> ChatFormatting.AQUA;
                case 3 -> ChatFormatting.LIGHT_PURPLE;
                case 4 -> ChatFormatting.GOLD;
                case 5 -> ChatFormatting.RED;
                default -> ChatFormatting.WHITE;
            };
            event.getToolTip().add(Component.literal("Rebirth " + toRoman(rebirth)).withStyle(rebirthColor, ChatFormatting.BOLD));
        }

        // The colour bands are: exactly 10 is gold, 7 to 9 dark purple, 4 to 6 aqua, 1 to 3 green,
        // and 0 gray.
        ChatFormatting color = tierLevel == 10 ? ChatFormatting.GOLD : tierLevel >= 7 ? ChatFormatting.DARK_PURPLE : tierLevel >= 4 ? ChatFormatting.AQUA : tierLevel >= 1 ? ChatFormatting.GREEN : ChatFormatting.GRAY;
        String label = tierLevel >= 10 ? "Tier X" : (tierLevel == 0 ? "Tier 0 (Unranked)" : "Tier " + toRoman(tierLevel));
        event.getToolTip().add(Component.literal(label).withStyle(color, ChatFormatting.BOLD));

        // The bar only appears below tier 10. Segment i is filled when i is less than progress/10
        // under integer division, so progress 47 gives 4 coloured segments and 6 black ones.
        // Legacy § formatting codes are embedded directly in the literal text.
        if (tierLevel < 10) {
            StringBuilder bar = new StringBuilder("§[");
            // Tiers up to 3, including 0, use the green code, 4 to 6 use aqua, and 7 to 9 use dark
            // purple.
            String col = tierLevel <= 3 ? "§a" : tierLevel <= 6 ? "§b" : "§5";
            for (int i = 0; i < 10; i++) { bar.append(i < tierProgress/10 ? col + "|" : "§0|"); }
            event.getToolTip().add(Component.literal(bar.append("§] ").toString() + tierProgress + "%"));
        }

        // An empty component renders as a blank separator line.
        event.getToolTip().add(Component.empty());

        Item item = stack.getItem();
        // Bonus lines depend only on tier level, so an item with rebirths but tier 0 shows none.
        if (tierLevel > 0) {
            double armorBonus = TierLogic.getArmorBonus(item, tierLevel, rebirth);
            double toughnessBonus = TierLogic.getToughnessBonus(item, tierLevel, rebirth);
            double damageBonus = TierLogic.getDamageBonus(item, tierLevel, rebirth);
            double attackSpeedBonus = TierLogic.getAttackSpeedBonus(item, tierLevel, rebirth);
            // The durability percentage is tier times the per-tier percentage for this rebirth
            // count. For example, tier 3 with a per-tier value of 5 prints "+15.0%".
            double durabilityPercent = tierLevel * TierLogic.getPercentPerTier(rebirth);

            // Axes are DiggerItems, so this branch must come before the DiggerItem branch; that is
            // why an axe shows damage and attack speed instead of mining speed. Projectile weapons
            // match no branch and show only the durability line.
            if (item instanceof net.minecraft.world.item.SwordItem || item instanceof net.minecraft.world.item.AxeItem || item instanceof net.minecraft.world.item.MaceItem || item instanceof net.minecraft.world.item.TridentItem) {
                event.getToolTip().add(Component.literal("Bonus Damage: +" + String.format("%.1f", damageBonus)).withStyle(ChatFormatting.RED));
                event.getToolTip().add(Component.literal("Attack Speed: +" + String.format("%.2f", attackSpeedBonus)).withStyle(ChatFormatting.YELLOW));
            } else if (item instanceof net.minecraft.world.item.ArmorItem) {
                event.getToolTip().add(Component.literal("Bonus Armor: +" + String.format("%.1f", armorBonus)).withStyle(ChatFormatting.BLUE));
                event.getToolTip().add(Component.literal("Bonus Toughness: +" + String.format("%.2f", toughnessBonus)).withStyle(ChatFormatting.AQUA));
            } else if (item instanceof net.minecraft.world.item.DiggerItem) {
                event.getToolTip().add(Component.literal("Bonus Damage: +" + String.format("%.1f", damageBonus)).withStyle(ChatFormatting.RED));
                double miningBonus = TierLogic.getMiningSpeedBonus(item, tierLevel, rebirth);
                event.getToolTip().add(Component.literal("Mining Speed: +" + String.format("%.1f", miningBonus)).withStyle(ChatFormatting.GOLD));
            }

            // Durability is shown only for stacks that can take damage.
            if (stack.isDamageableItem()) {
                event.getToolTip().add(Component.literal("Durability: +" + String.format("%.1f", durabilityPercent) + "%").withStyle(ChatFormatting.GREEN));
            }
        }

        event.getToolTip().add(Component.empty());
        event.getToolTip().add(Component.literal("AUGMENT SOCKETS").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        // Socket 1 unlocks at rebirth 2 and shows modules[0]. Socket 2 unlocks at rebirth 5 and
        // shows modules[1]. Entries past index 1 are never listed.
        if (rebirth >= 2) {
            if (!modules.isEmpty()) {
                String mod1 = modules.get(0);
                event.getToolTip().add(Component.literal(" - [✔] ").withStyle(ChatFormatting.GREEN).append(Component.literal(formatName(mod1)).withStyle(ChatFormatting.WHITE)));
                addModuleEffectDescription(event.getToolTip(), mod1, item);
            } else {
                event.getToolTip().add(Component.literal(" - [ ] Slot 1: Empty").withStyle(ChatFormatting.GRAY));
            }
        } else event.getToolTip().add(Component.literal(" - [✖] Locked (Rebirth II)").withStyle(ChatFormatting.DARK_RED));

        if (rebirth >= 5) {
            if (modules.size() >= 2) {
                String mod2 = modules.get(1);
                event.getToolTip().add(Component.literal(" - [✔] ").withStyle(ChatFormatting.GREEN).append(Component.literal(formatName(mod2)).withStyle(ChatFormatting.WHITE)));
                addModuleEffectDescription(event.getToolTip(), mod2, item);
            } else {
                event.getToolTip().add(Component.literal(" - [ ] Slot 2: Empty").withStyle(ChatFormatting.GRAY));
            }
        } else event.getToolTip().add(Component.literal(" - [✖] Locked (Rebirth V)").withStyle(ChatFormatting.DARK_RED));
    }

    /**
     * Appends one italic line describing what a module does on this kind of item. Unknown keys,
     * and combinations with no branch such as molten_core on a bow or armor, add nothing.
     */
    private static void addModuleEffectDescription(List<Component> tooltip, String modKey, Item item) {
        if (modKey.equals("molten_core")) {
            if (item instanceof PickaxeItem) tooltip.add(Component.literal("   » Auto-smelts mined ores").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            else if (item instanceof SwordItem || item instanceof MaceItem || item instanceof AxeItem) tooltip.add(Component.literal("   » Ignites targets and +20% dmg vs fire").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC));
        } else if (modKey.equals("knowledge_transmog")) {
            if (item instanceof ArmorItem) tooltip.add(Component.literal("   » +50% Experience from all sources").withStyle(ChatFormatting.GREEN, ChatFormatting.ITALIC));
            else tooltip.add(Component.literal("   » Converts trash to XP (Crouch)").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
        } else if (modKey.equals("magnetic_core")) {
            tooltip.add(Component.literal("   » Attracts nearby drops").withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));
        } else if (modKey.equals("lumbering_core")) {
            tooltip.add(Component.literal("   » Chops entire trees (Crouch)").withStyle(ChatFormatting.GREEN, ChatFormatting.ITALIC));
        } else if (modKey.equals("berserker_fury")) {
            tooltip.add(Component.literal("   » More damage at lower HP").withStyle(ChatFormatting.DARK_RED, ChatFormatting.ITALIC));
        }
    }

    /**
     * Refreshes tier attributes on every equipped stack once every 20 game ticks. Stacks with both
     * tier and rebirth at 0 are skipped, and there is no client/server check here.
     */
    @SubscribeEvent
    public static void onPlayerTickUpdateAttributes(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().getGameTime() % 20 != 0) return;

        // EquipmentSlot.values() covers both hands as well as the armor slots, so held tier items
        // are refreshed too.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.getItemBySlot(slot);
            if (isValidTierItem(stack)) {
                int tier = stack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
                int rebirth = stack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
                if (tier > 0 || rebirth > 0) {
                    TierLogic.updateTierAttributes(stack, tier, rebirth);
                }
            }
        }
    }

    /**
     * Runs only when the damage source has a living causing entity. The bonus is read from that
     * entity's main-hand stack, whatever actually delivered the hit.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingIncomingDamageEvent event) {
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.getMainHandItem();
            if (!isValidTierItem(weapon)) return;

            List<String> modules = weapon.getOrDefault(ModDataComponents.MODULES.get(), List.of());
            // The module bonuses add to one multiplier instead of compounding. For example, a
            // burning target hit by an attacker at half health with both modules gives 1 + 0.20 +
            // 0.25 = 1.45.
            float damageMultiplier = 1.0F;

            // Molten
            if (modules.contains("molten_core") && (!(weapon.getItem() instanceof DiggerItem) || weapon.getItem() instanceof AxeItem)) {
                // The condition above admits every non-digger weapon plus axes, and excludes
                // pickaxes, shovels and hoes.
                LivingEntity victim = event.getEntity();
                // The burn state must be read before the fire is set to 100 ticks. Otherwise the
                // +20% would apply on every hit, including the first.
                boolean alreadyOnFire = victim.getRemainingFireTicks() > 0;
                victim.setRemainingFireTicks(100);
                if (alreadyOnFire) damageMultiplier += 0.20F;
            }

            // Berserker's Fury
            if (modules.contains("berserker_fury")) {
                // This is the fraction of health missing. With max health 20 and health 5 it is
                // 0.75, so the next line adds 0.375 to the multiplier.
                float missing = (attacker.getMaxHealth() - attacker.getHealth()) / attacker.getMaxHealth();
                damageMultiplier += (missing * 0.5F); // Up to +50% damage at low HP
            }

            // The final amount is the incoming amount scaled by the combined multiplier, which
            // stays at 1.0 when no module matched.
            event.setAmount(event.getAmount() * damageMultiplier);
        }
    }

    /**
     * Tries three augment effects in priority order: tree felling, then trash-to-XP, then ore
     * auto-smelting. The first two return once they apply, so at most one effect runs per break.
     */
    @SubscribeEvent
    public static void onBlockBreak(net.neoforged.neoforge.event.level.BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack tool = player.getMainHandItem();
        // The pattern match yields a full Level, which the recipe lookup and destroyBlock below
        // need.
        if (!isValidTierItem(tool) || !(event.getLevel() instanceof Level level)) return;

        List<String> modules = tool.getOrDefault(ModDataComponents.MODULES.get(), List.of());
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);

        // Lumbering
        if (modules.contains("lumbering_core") && player.isCrouching() && state.is(net.minecraft.tags.BlockTags.LOGS)) {
            // The tree is felled only on the server, but the return below runs on both sides, so
            // transmutation and auto-smelt are skipped for logs. The tool loses one extra point of
            // durability no matter how many logs fall.
            if (!level.isClientSide && level instanceof ServerLevel sl) {
                breakTree(sl, pos, player, tool);
                tool.hurtAndBreak(1, player, net.minecraft.world.entity.EquipmentSlot.MAINHAND);
            }
            return;
        }

        // Transmutation
        if (modules.contains("knowledge_transmog") && player.isCrouching()) {
            // The trash set is made of dirt, overworld and nether base stone, sand tags, and four
            // specific blocks.
            boolean isTrash = state.is(BlockTags.DIRT) || state.is(BlockTags.BASE_STONE_OVERWORLD) ||
                    state.is(BlockTags.BASE_STONE_NETHER) || state.is(BlockTags.SAND) ||
                    state.getBlock() == Blocks.GRAVEL || state.getBlock() == Blocks.COBBLESTONE ||
                    state.getBlock() == Blocks.MOSSY_COBBLESTONE || state.getBlock() == Blocks.COBBLED_DEEPSLATE;

            if (isTrash) {
                // Cancelling stops the normal break and its drops, and destroyBlock with false
                // removes the block without dropping items. The only reward is the XP orb below.
                event.setCanceled(true);
                level.destroyBlock(pos, false);
                if (!level.isClientSide && level instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.WITCH, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 15, 0.2, 0.2, 0.2, 0.05);
                    sl.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0F, 1.2F + sl.random.nextFloat() * 0.4F);
                    // The orb is worth 1 + nextInt(2), which is 1 or 2 experience.
                    sl.addFreshEntity(new ExperienceOrb(sl, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 1 + sl.random.nextInt(2)));
                    // The cancelled break skips the tool's own wear, so it is worn here.
                    tool.hurtAndBreak(1, player, net.minecraft.world.entity.EquipmentSlot.MAINHAND);
                }
                return;
            }
        }

        // Molten Auto-Smelt
        if (modules.contains("molten_core") && tool.getItem() instanceof PickaxeItem && state.is(net.neoforged.neoforge.common.Tags.Blocks.ORES)) {
            // The ore's block item is used as the smelting input. A block with no item form yields
            // an empty stack and is skipped.
            ItemStack stackToSmelt = new ItemStack(state.getBlock().asItem());
            if (!stackToSmelt.isEmpty()) {
                // Looks up a furnace recipe for that single item. The break is cancelled only when
                // one exists, so ores without a smelting result break normally.
                Optional<RecipeHolder<SmeltingRecipe>> recipe = level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stackToSmelt), level);
                if (recipe.isPresent()) {
                    event.setCanceled(true);
                    level.destroyBlock(pos, false);
                    if (!level.isClientSide && level instanceof ServerLevel sl) {
                        sl.sendParticles(ParticleTypes.FLAME, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                        sl.sendParticles(ParticleTypes.LARGE_SMOKE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 5, 0.2, 0.2, 0.2, 0.02);
                        sl.playSound(null, pos, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 0.8F, 0.8F + sl.random.nextFloat() * 0.4F);
                        // The result is copied so the dropped entity gets its own stack, separate
                        // from the recipe's result item. Exactly one result stack is dropped per
                        // ore.
                        ItemStack result = recipe.get().value().getResultItem(level.registryAccess()).copy();
                        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, result));
                        tool.hurtAndBreak(1, player, net.minecraft.world.entity.EquipmentSlot.MAINHAND);
                    }
                }
            }
        }
    }

    /**
     * Collects connected logs with a breadth-first search over all 26 neighbours, starting from
     * the broken position, which the caller has already matched against the logs tag. Collection
     * stops after 128 positions. Only then are they destroyed, so the search always sees intact
     * logs.
     */
    private static void breakTree(ServerLevel level, BlockPos pos, Player player, ItemStack tool) {
        List<BlockPos> toBreak = new ArrayList<>();
        List<BlockPos> checkList = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        checkList.add(pos);
        visited.add(pos);

        // Once 128 positions are collected, any still queued in checkList are dropped unbroken.
        while (!checkList.isEmpty() && toBreak.size() < 128) {
            // Removing from the front makes checkList a FIFO queue, so the nearest logs are taken
            // first.
            BlockPos current = checkList.remove(0);
            toBreak.add(current);
            for (BlockPos neighbor : BlockPos.betweenClosed(current.offset(-1, -1, -1), current.offset(1, 1, 1))) {
                // betweenClosed yields a reused mutable position, so a frozen copy is stored in
                // visited and checkList.
                BlockPos imm = neighbor.immutable();
                if (!visited.contains(imm) && level.getBlockState(imm).is(net.minecraft.tags.BlockTags.LOGS)) {
                    visited.add(imm);
                    checkList.add(imm);
                }
            }
        }
        // destroyBlock with true drops each log's items and credits the player as the breaker.
        for (BlockPos treePos : toBreak) {
            level.destroyBlock(treePos, true, player);
        }
    }

    /**
     * Runs every server tick while the chest slot holds a tier item with magnetic_core. Every live
     * item entity within 6 blocks of the player's bounding box is nudged 0.25 toward a point half
     * a block above the player's feet. The nudges add to the item's existing velocity, so pulls
     * build up over successive ticks.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        ItemStack chest = player.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.CHEST);
        if (!isValidTierItem(chest)) return;

        List<String> modules = chest.getOrDefault(ModDataComponents.MODULES.get(), List.of());
        if (modules.contains("magnetic_core")) {
            List<ItemEntity> items = player.level().getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(6.0));
            for (ItemEntity item : items) {
                // Items are skipped while their pickup delay is still running.
                if (item.isAlive() && !item.hasPickUpDelay()) {
                    net.minecraft.world.phys.Vec3 moveVec = player.position().add(0, 0.5, 0).subtract(item.position()).normalize().scale(0.25);
                    item.setDeltaMovement(item.getDeltaMovement().add(moveVec));
                }
            }
        }
    }
    
        /**
         * Adds TierLogic's flat mining bonus to the original break speed for any tier item in the
         * main hand with tier above 0. At tier 0 the speed is left unchanged.
         */
        @SubscribeEvent
        public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
            ItemStack tool = event.getEntity().getMainHandItem();
            if (isValidTierItem(tool)) {
                int tier = tool.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
                if (tier > 0) {
                    int rebirth = tool.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
                    double bonus = TierLogic.getMiningSpeedBonus(tool.getItem(), tier, rebirth);
                    // Somma la velocità originale + il nostro bonus
                    event.setNewSpeed(event.getOriginalSpeed() + (float) bonus);
                }
            }
        }
    
    /**
     * Converts 1 to 10 to Roman numerals. Any other value, including 0 or 11, becomes its decimal
     * string.
     */
    private static String toRoman(int n) { return switch (n) { case 1 -> "I"; case 2 -> "II"; case 3 -> "III"; case 4 -> "IV"; case 5 -> "V"; case 6 -> "VI"; case 7 -> "VII"; case 8 -> "VIII"; case 9 -> "IX"; case 10 -> "X"; default -> String.valueOf(n); }; }
    /**
     * Splits a module key on underscores, capitalises the first letter of each part and joins the
     * parts with spaces, so "molten_core" becomes "Molten Core" and "berserker_fury" becomes
     * "Berserker Fury".
     */
    private static String formatName(String key) { String[] parts = key.split("_"); StringBuilder sb = new StringBuilder(); for (String part : parts) { sb.append(part.substring(0, 1).toUpperCase()).append(part.substring(1)).append(" "); } return sb.toString().trim(); }
}
