/*
 * Runs a smithing anvil block that holds one item in its block entity and reworks it through
 * clicks with the item in hand. useItemOn reads the held stack from SmithingAnvilBlockEntity and
 * tries steps in a fixed order: placing an item, rebirth, whetstone crafting, augment modules,
 * then tiering and repair, and finally taking the item back out. The first step that claims the
 * click returns. Changes to stacks and the block entity, success messages and particles happen
 * only on the server, while refusal messages are shown only on the client, so each message appears
 * once. Rebirth, tier, progress and module state live in data components on the held stack;
 * TierLogic edits that stack in place and setHeldItem writes it back.
 */
package it.ralleren.smithstiers.blocks;

import it.ralleren.smithstiers.blockentities.SmithingAnvilBlockEntity;
import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.util.TierLogic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SmithingAnvilBlock extends Block implements EntityBlock {
    /**
     * Reuses the vanilla horizontal property, so only the four horizontal directions are possible;
     * it is registered in createBlockStateDefinition.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * A full 16×16×16 box, returned by getShape for every state whatever the FACING value.
     */
    protected static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 16, 16);

    public SmithingAnvilBlock(Properties properties) {
        // noOcclusion keeps the block from hiding neighbouring faces even though its shape is a
        // full cube. The default state faces north until getStateForPlacement chooses a direction.
        super(properties.noOcclusion());
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Uses the opposite of the placer's horizontal direction, so the front faces the player:
        // someone looking east places an anvil facing west.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected net.minecraft.world.ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // With no SmithingAnvilBlockEntity at pos, nothing here runs and the click passes to
        // default interaction.
        if (level.getBlockEntity(pos) instanceof SmithingAnvilBlockEntity anvilBE) {
            ItemStack anvilStack = anvilBE.getHeldItem();

            // --- 1. PLACEMENT ---
            if (anvilStack.isEmpty() && !stack.isEmpty() && isValidForAnvil(stack)) {
                if (!level.isClientSide) {
                    // Only an empty anvil accepts an item, and only one that passes
                    // isValidForAnvil. split(1) takes a single item out of the hand stack, so a
                    // hand of three whetstones keeps two.
                    anvilBE.setHeldItem(stack.split(1));
                }
                // sidedSuccess reports success on the client, which swings the arm, and consume on
                // the server.
                return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
            } 
            
            // Steps 2 to 5 need both an occupied anvil and a non-empty hand. A step that returns
            // false or matches nothing falls through to the next.
            if (!anvilStack.isEmpty() && !stack.isEmpty()) {
                
                // --- 2. REBIRTH LOGIC ---
                if (handleRebirth(stack, anvilStack, player, level, pos, anvilBE)) {
                    return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                }

                // --- 3. WHETSTONE LOGIC ---
                if (isHammer(stack)) {
                    ItemStack offhandStack = player.getOffhandItem();
                    Item resultItem = null;
                    boolean consumeOffhand = false;
                    int hammerLevel = getHammerLevel(stack);

                    // Each stage turns the held item into the next, given a strong enough hammer
                    // and the right offhand material. Alloy needs only hammer level 1 and no
                    // material; a whetstone plus flint needs level 2; and so on up to a legendary
                    // whetstone plus a netherite ingot at level 6. Any other held item leaves
                    // resultItem null and falls through.
                    if (anvilStack.is(ModItems.STEELFORGED_ALLOY.get()) && hammerLevel >= 1) {
                        resultItem = ModItems.WHETSTONE.get();
                    } else if (anvilStack.is(ModItems.WHETSTONE.get()) && offhandStack.is(Items.FLINT) && hammerLevel >= 2) {
                        resultItem = ModItems.SIMPLE_WHETSTONE.get();
                        consumeOffhand = true;
                    } else if (anvilStack.is(ModItems.SIMPLE_WHETSTONE.get()) && offhandStack.is(Items.IRON_INGOT) && hammerLevel >= 3) {
                        resultItem = ModItems.INTERMEDIATE_WHETSTONE.get();
                        consumeOffhand = true;
                    } else if (anvilStack.is(ModItems.INTERMEDIATE_WHETSTONE.get()) && offhandStack.is(Items.DIAMOND) && hammerLevel >= 4) {
                        resultItem = ModItems.ADVANCED_WHETSTONE.get();
                        consumeOffhand = true;
                    } else if (anvilStack.is(ModItems.ADVANCED_WHETSTONE.get()) && offhandStack.is(Items.NETHERITE_SCRAP) && hammerLevel >= 5) {
                        resultItem = ModItems.LEGENDARY_WHETSTONE.get();
                        consumeOffhand = true;
                    } else if (anvilStack.is(ModItems.LEGENDARY_WHETSTONE.get()) && offhandStack.is(Items.NETHERITE_INGOT) && hammerLevel >= 6) {
                        resultItem = ModItems.MYTHICAL_WHETSTONE.get();
                        consumeOffhand = true;
                    }

                    if (resultItem != null) {
                        if (!level.isClientSide) {
                            // Replaces the anvil item with a fresh single stack instead of editing
                            // it, so no components carry over. In creative mode neither the
                            // material nor hammer durability is spent.
                            anvilBE.setHeldItem(new ItemStack(resultItem));
                            player.displayClientMessage(Component.literal("§fCrafted: §b" + resultItem.getDescription().getString()), true);
                            if (!player.isCreative()) {
                                if (consumeOffhand) offhandStack.shrink(1);
                                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                            }
                            anvilBE.punch();
                        }
                        // Called on both sides. Its particles are sent only from a ServerLevel.
                        playHammerEffects(level, pos);
                        return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }
                }

                // --- 4. MODULE LOGIC ---
                int currentRebirth = anvilStack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
                // Module items are not hammers, so they first act here. A hammer click with no
                // whetstone recipe also reaches this call and gets false back.
                if (handleModuleApplication(stack, anvilStack, currentRebirth, player, level, pos, anvilBE)) {
                    return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                }

                // --- 5. TIERING/FORGING LOGIC ---
                if (isHammer(stack)) {
                    int hammerLevel = getHammerLevel(stack);
                    currentRebirth = anvilStack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
                    int currentTier = anvilStack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
                    int currentProgress = anvilStack.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
                    // Uses the current rebirth count, while handleRebirth checks the next one.
                    // Forging an item at rebirth 2 therefore needs the hammer level TierLogic
                    // gives for 2, and a weaker hammer is refused.
                    int requiredHammerLevel = TierLogic.getRequiredHammerLevelForRebirth(currentRebirth);

                    if (hammerLevel < requiredHammerLevel) {
                        if (level.isClientSide) player.displayClientMessage(Component.literal("§cThis hammer is too weak for this rebirth stage!"), true);
                        return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }

                    // Priority 1: Tiering
                    if (currentTier < 10 && currentProgress >= 100) {
                        if (!level.isClientSide) {
                            TierLogic.applyTierUp(anvilStack);
                            // applyTierUp edits anvilStack in place, so the new tier is read back
                            // from it for the message; tier 3 shows as III.
                            int newTier = anvilStack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
                            player.displayClientMessage(Component.literal("§6§lTIER UP! §7Current Level: §e" + toRoman(newTier)), true);
                            level.playSound(null, pos, net.minecraft.sounds.SoundEvents.PLAYER_LEVELUP, net.minecraft.sounds.SoundSource.BLOCKS, 0.8f, 1.2f);
                            // Hands the edited stack back to the block entity, the same step taken
                            // after repair, rebirth and module changes.
                            anvilBE.setHeldItem(anvilStack);
                            anvilBE.punch();
                            if (!player.isCreative()) stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                        }
                        playHammerEffects(level, pos);
                        return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }

                    if (currentTier >= 10) {
                        if (level.isClientSide) player.displayClientMessage(Component.literal("§dThis item has reached its apex! Use a material to Rebirth."), true);
                        return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }

                    // Priority 2: Repair
                    if (anvilStack.isDamaged()) {
                        // Repair runs only for a damaged item that is not ready to tier up. The
                        // offhand must hold something Item.isValidRepairItem accepts for the held
                        // item, such as iron ingots for iron tools. Each strike passes 0.25f to
                        // TierLogic.applyRepair and, outside creative mode, spends one material
                        // and one point of hammer durability.
                        ItemStack materialStack = player.getOffhandItem();
                        if (anvilStack.getItem().isValidRepairItem(anvilStack, materialStack)) {
                            if (!level.isClientSide) {
                                TierLogic.applyRepair(anvilStack, 0.25f);
                                anvilBE.setHeldItem(anvilStack);
                                player.displayClientMessage(Component.literal("§aItem Repaired!"), true);
                                if (!player.isCreative()) {
                                    materialStack.shrink(1);
                                    stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                                }
                            }
                            level.playSound(null, pos, net.minecraft.sounds.SoundEvents.IRON_GOLEM_REPAIR, net.minecraft.sounds.SoundSource.BLOCKS, 1f, 1.2f);
                            return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                        }
                        // The client-only feedback tells an empty offhand apart from a wrong
                        // material; both outcomes still claim the click.
                        if (level.isClientSide) {
                            if (player.getOffhandItem().isEmpty()) player.displayClientMessage(Component.literal("§cHold a repair material in your offhand!"), true);
                            else player.displayClientMessage(Component.literal("§cWrong repair material!"), true);
                        }
                        return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }
                    
                    // Reached for an undamaged item below tier 10 whose progress is under 100; the
                    // strike changes nothing.
                    if (level.isClientSide) player.displayClientMessage(Component.literal("§6The item is not sharp enough!"), true);
                    return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
                }
            }
            
            // --- 6. RECOVERY ---
            if (!anvilStack.isEmpty() && stack.isEmpty() && hand == InteractionHand.MAIN_HAND) {
                // Only an empty main hand retrieves the item. If the inventory cannot take it, it
                // is dropped at the player instead.
                if (!level.isClientSide) {
                    ItemStack removed = anvilBE.removeItem();
                    if (!player.getInventory().add(removed)) player.drop(removed, false);
                }
                return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
            }
        }
        // Also reached when no step handles the hand item, such as a non-hammer, non-module item
        // on an occupied anvil or an invalid item on an empty one.
        return net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Claims every hammer click on an item at tier 10 or higher, returning true even when it
     * refuses, so no later step sees such clicks. Any other click returns false. The count stops
     * at 5. The hammer must meet the level TierLogic requires for the next count, and the offhand
     * must hold the material for the current count: an item at rebirth 0 needs the hammer level
     * for 1 and the material for 0.
     */
    private boolean handleRebirth(ItemStack hammerStack, ItemStack anvilStack, Player player, Level level, BlockPos pos, SmithingAnvilBlockEntity anvilBE) {
        if (!isHammer(hammerStack)) return false;
        int currentRebirth = anvilStack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        int currentTier = anvilStack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        if (currentTier < 10) return false;
        if (currentRebirth >= 5) { if (level.isClientSide) player.displayClientMessage(Component.literal("§dThis item has reached maximum rebirth!"), true); return true; }

        int nextRebirth = currentRebirth + 1;
        int requiredHammerLevel = TierLogic.getRequiredHammerLevelForRebirth(nextRebirth);
        int hammerLevel = getHammerLevel(hammerStack);

        if (hammerLevel < requiredHammerLevel) {
            if (level.isClientSide) player.displayClientMessage(Component.literal("§cThis hammer is too weak for rebirth!"), true);
            return true;
        }

        ItemStack offhandStack = player.getOffhandItem();
        Item requiredMaterial = TierLogic.getRebirthMaterial(currentRebirth);
        if (!offhandStack.is(requiredMaterial)) {
            String materialName = requiredMaterial.getDescription().getString();
            if (level.isClientSide) player.displayClientMessage(Component.literal("§cHold " + materialName + " in your offhand!"), true);
            return true;
        }

        if (!level.isClientSide) {
            TierLogic.applyRebirth(anvilStack);
            // applyRebirth changes the stack in place, so the new count is read back for the
            // message; going from 0 shows REBIRTH I.
            int newRebirth = anvilStack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
            player.displayClientMessage(Component.literal("§5§lREBIRTH " + toRoman(newRebirth) + "! §7The item has been reborn!"), true);
            level.playSound(null, pos, net.minecraft.sounds.SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, net.minecraft.sounds.SoundSource.BLOCKS, 1f, 1f);
            anvilBE.setHeldItem(anvilStack);
            anvilBE.punch();

            if (!player.isCreative()) { offhandStack.shrink(1); hammerStack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND); }

            if (level instanceof ServerLevel sl) {
                for (int i = 0; i < 50; i++) {
                    // Each of the 50 END_ROD particles lands in a 1.5-block square centred on the
                    // block. Random values of 0 and 1 give x from 0.25 below the block's corner to
                    // 1.25 past it, and y runs 1.0 to 2.5 above the base.
                    double x = pos.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 1.5;
                    double y = pos.getY() + 1.0 + level.random.nextDouble() * 1.5;
                    double z = pos.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 1.5;
                    sl.sendParticles(net.minecraft.core.particles.ParticleTypes.END_ROD, x, y, z, 1, 0, 0.1, 0, 0.05);
                }
                // Adds 20 totem particles spread by 0.3, 0.5 and 0.3 around a point 1.5 above the
                // block's centre.
                sl.sendParticles(net.minecraft.core.particles.ParticleTypes.TOTEM_OF_UNDYING, pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 20, 0.3, 0.5, 0.3, 0.1);
            }
        }
        return true;
    }

    /**
     * Maps a module item in hand to its stored key, its display name and whether the held item's
     * type can take it; any other hand item returns false so the caller moves on. The checks then
     * run in order: rebirth at least 2, a compatible item, module not yet present, a free socket.
     * Each of these returns true.
     */
    private boolean handleModuleApplication(ItemStack stack, ItemStack anvilStack, int currentRebirth, Player player, Level level, BlockPos pos, SmithingAnvilBlockEntity anvilBE) {
        String moduleKey = "";
        String moduleName = "";
        boolean correctTool = false;

        // Molten Core fits pickaxes, swords and maces, while Magnetic Core fits only armour for
        // the chest slot.
        if (stack.is(ModItems.MOLTEN_CORE.get())) { moduleKey = "molten_core"; moduleName = "Molten Core"; correctTool = anvilStack.getItem() instanceof PickaxeItem || anvilStack.getItem() instanceof SwordItem || anvilStack.getItem() instanceof MaceItem; }
        else if (stack.is(ModItems.KNOWLEDGE_TRANSMOG.get())) { moduleKey = "knowledge_transmog"; moduleName = "Knowledge Transmog"; correctTool = anvilStack.getItem() instanceof PickaxeItem; }
        else if (stack.is(ModItems.LUMBERING_CORE.get())) { moduleKey = "lumbering_core"; moduleName = "Lumbering Core"; correctTool = anvilStack.getItem() instanceof AxeItem; }
        else if (stack.is(ModItems.MAGNETIC_CORE.get())) { moduleKey = "magnetic_core"; moduleName = "Magnetic Core"; correctTool = anvilStack.getItem() instanceof ArmorItem a && a.getEquipmentSlot() == EquipmentSlot.CHEST; }
        else if (stack.is(ModItems.BERSERKERS_FURY.get())) { moduleKey = "berserker_fury"; moduleName = "Berserker's Fury"; correctTool = anvilStack.getItem() instanceof SwordItem || anvilStack.getItem() instanceof MaceItem; }

        // moduleKey stays empty only when the hand item matched none of the five modules.
        if (moduleKey.isEmpty()) return false;
        if (currentRebirth < 2) { 
            if (level.isClientSide) player.displayClientMessage(Component.literal("§6Needs Rebirth II for Augments!"), true); 
            return true; 
        }
        if (!correctTool) { 
            if (level.isClientSide) player.displayClientMessage(Component.literal("§cIncompatible item!"), true); 
            return true; 
        }

        // Rebirth 2 to 4 gives one socket and rebirth 5 gives two, so a sword at rebirth 5 can
        // hold Molten Core and Berserker's Fury together.
        int maxSockets = (currentRebirth >= 5) ? 2 : 1;
        // Copied into an ArrayList because the List.of() default is immutable and cannot take add.
        List<String> modules = new ArrayList<>(anvilStack.getOrDefault(ModDataComponents.MODULES.get(), List.of()));

        // A module already on the item claims the click with no message and without spending the
        // module item.
        if (modules.contains(moduleKey)) {
            return true;
        }

        if (modules.size() >= maxSockets) {
            if (level.isClientSide) player.displayClientMessage(Component.literal("§cAll augment slots are full!"), true);
            return true;
        }

        // Ensure we are on the server to perform logic
        if (!level.isClientSide) {
            modules.add(moduleKey);
            anvilStack.set(ModDataComponents.MODULES.get(), modules);
            
            // Sync to BE
            anvilBE.setHeldItem(anvilStack);
            
            player.displayClientMessage(Component.literal("§b§lAUGMENT APPLIED: §f" + moduleName), true);
            
            if (!player.isCreative()) {
                // One module item is spent per application; creative mode keeps it.
                stack.shrink(1);
            }
            
            // Sound played from the server so nearby clients hear it
            playModuleEffects((ServerLevel)level, pos);
        }
        
        return true;
    }

    /**
     * Maps 1 to 10 to Roman numerals; any other value falls back to its digits, so 0 gives "0" and
     * 11 gives "11".
     */
    private String toRoman(int n) { return switch (n) {case 1 -> "I";case 2 -> "II";case 3 -> "III";case 4 -> "IV";case 5 -> "V";case 6 -> "VI";case 7 -> "VII";case 8 -> "VIII";case 9 -> "IX";case 10 -> "X";default -> String.valueOf(n);};}
    /**
     * Ranks hammers from 1 (basic) to 6 (mythical), checking the highest first. Every other item
     * gets 0, which isHammer reads as not a hammer.
     */
    private int getHammerLevel(ItemStack stack) { if (stack.is(ModItems.MYTHICAL_BLACKSMITH_HAMMER.get())) return 6; if (stack.is(ModItems.LEGENDARY_BLACKSMITH_HAMMER.get())) return 5; if (stack.is(ModItems.ADVANCED_BLACKSMITH_HAMMER.get())) return 4; if (stack.is(ModItems.INTERMEDIATE_BLACKSMITH_HAMMER.get())) return 3; if (stack.is(ModItems.SIMPLE_BLACKSMITH_HAMMER.get())) return 2; if (stack.is(ModItems.BLACKSMITH_HAMMER.get())) return 1; return 0; }
    /**
     * Accepts swords, digging tools, armour, projectile weapons such as bows and crossbows,
     * tridents, maces, the alloy and the six whetstone stages.
     */
    private boolean isValidForAnvil(ItemStack stack) { Item item = stack.getItem(); return item instanceof SwordItem || item instanceof net.minecraft.world.item.DiggerItem || item instanceof ArmorItem || item instanceof ProjectileWeaponItem || item instanceof TridentItem || item instanceof MaceItem || item.equals(ModItems.STEELFORGED_ALLOY.get()) || item.equals(ModItems.WHETSTONE.get()) || item.equals(ModItems.SIMPLE_WHETSTONE.get()) || item.equals(ModItems.INTERMEDIATE_WHETSTONE.get()) || item.equals(ModItems.ADVANCED_WHETSTONE.get()) || item.equals(ModItems.LEGENDARY_WHETSTONE.get()) || item.equals(ModItems.MYTHICAL_WHETSTONE.get()); }
    private boolean isHammer(ItemStack stack) { return getHammerLevel(stack) > 0; }
    private void playModuleEffects(ServerLevel level, BlockPos pos) { 
        level.playSound(null, pos, net.minecraft.sounds.SoundEvents.ENCHANTMENT_TABLE_USE, net.minecraft.sounds.SoundSource.BLOCKS, 1f, 1f);
    }
    /**
     * Plays the anvil sound and sends 8 lava particles from just above the top centre, only when
     * level is a ServerLevel.
     */
    private void playHammerEffects(Level level, BlockPos pos) { level.playSound(null, pos, net.minecraft.sounds.SoundEvents.ANVIL_USE, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F); if (level instanceof ServerLevel sl) sl.sendParticles(net.minecraft.core.particles.ParticleTypes.LAVA, pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5, 8, 0.2, 0.1, 0.2, 0.1); }
    @Override public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    /**
     * Each anvil gets its own SmithingAnvilBlockEntity, which holds the single item being worked.
     */
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SmithingAnvilBlockEntity(pos, state); }
    /**
     * Hands the block event of SmithingAnvilBlockEntity.punch() on to the block entity, on the server and on each client.
     */
    @Override protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) { BlockEntity be = level.getBlockEntity(pos); return be != null && be.triggerEvent(id, param); }
}
