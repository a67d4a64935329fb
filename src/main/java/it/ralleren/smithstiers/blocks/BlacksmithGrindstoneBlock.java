/*
 * A work block where a player sharpens a gear item held in the main hand by holding a whetstone in
 * the off hand and using the block. The interaction reads the item's tier, progress and rebirth
 * values, and stops at tier 10 or at progress 100. Otherwise it lets TierLogic pick a boost range
 * from the whetstone and the rebirth count and apply it, using up one whetstone. Item changes,
 * messages and effects happen only on the server, while the client just reports success so the
 * hand swing shows.
 */
package it.ralleren.smithstiers.blocks;

import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.items.ModItems;
import it.ralleren.smithstiers.util.TierLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Horizontally facing block with a full-cube outline, a model render and sky light passing
 * through.
 */
public class BlacksmithGrindstoneBlock extends Block {

    /**
     * Reuses the vanilla horizontal facing property, so it only takes the four horizontal
     * directions.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    protected static final VoxelShape SHAPE = Block.box(
            0.0, 0.0, 0.0,
            16.0, 16.0, 16.0
    );

    public BlacksmithGrindstoneBlock(BlockBehaviour.Properties props) {
        // These flags stop the block hiding its neighbours' faces even though its outline is a
        // full cube.
        super(props.noOcclusion().dynamicShape());
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the placing player: a player looking north gets a block with FACING set to south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The off-hand call returns early, so each use is handled once, and the stack parameter is
        // then always the main-hand item.
        if (hand != InteractionHand.MAIN_HAND) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand   = player.getOffhandItem();

        // Passing to the default interaction lets other behaviour run when the pairing is wrong,
        // such as a whetstone in the main hand.
        if (!isValidItem(mainHand) || !isWhetstone(offHand)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        int currentProgress = mainHand.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
        int currentTier = mainHand.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        int currentRebirth = mainHand.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);

        // Tier is checked before progress, so an item at tier 10 with full progress gets the apex
        // message and not the tier-up hint.
        if (currentTier >= 10) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("§dThis item has reached its apex! Use the Anvil for Rebirth."), true);
            }
            // The client reports success too, so the swing animation plays even when nothing
            // changes.
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        if (currentProgress >= 100) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("§aMaximum sharpening reached! Use the Anvil for Tier Up."), true);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        if (!level.isClientSide) {
            // The first entry of the returned range is the minimum boost and the second is the
            // maximum.
            int[] range = TierLogic.getWhetstoneBoostRange(offHand.getItem(), currentRebirth);
            int min = range[0];
            int max = range[1];

            TierLogic.applySharpening(mainHand, min, max);

            // Creative-mode players keep their whetstone.
            if (!player.getAbilities().instabuild) offHand.shrink(1);

            // Read again after sharpening so the message shows the updated progress value.
            int newProg = mainHand.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
            player.displayClientMessage(Component.literal("§7Sharpening: §e" + newProg + "%"), true);
            playSharpeningEffects(level, pos);
        }

        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    private boolean isValidItem(ItemStack stack) {
        Item i = stack.getItem();
        // Any subclass of these types counts, so modded swords, tools, armour and bows or
        // crossbows qualify too.
        return i instanceof SwordItem || i instanceof DiggerItem || i instanceof AxeItem
                || i instanceof TridentItem || i instanceof MaceItem || i instanceof ArmorItem
                || i instanceof ProjectileWeaponItem;
    }

    private boolean isWhetstone(ItemStack stack) {
        return stack.is(ModItems.SIMPLE_WHETSTONE.get()) ||
                stack.is(ModItems.INTERMEDIATE_WHETSTONE.get()) ||
                stack.is(ModItems.ADVANCED_WHETSTONE.get()) ||
                stack.is(ModItems.LEGENDARY_WHETSTONE.get()) ||
                stack.is(ModItems.MYTHICAL_WHETSTONE.get()) ||
                stack.is(ModItems.WHETSTONE.get());
    }

    private void playSharpeningEffects(Level level, BlockPos pos) {
        // The null player sends the sound to every nearby player, including the user; pitch 1.5
        // makes it higher than the normal grindstone.
        level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 1.0f, 1.5f);
        if (level instanceof ServerLevel sl) {
            // Twelve crit particles just above the block centre, spread 0.2 horizontally and 0.1
            // vertically.
            sl.sendParticles(ParticleTypes.CRIT, pos.getX()+0.5, pos.getY()+0.8, pos.getZ()+0.5, 12, 0.2, 0.1, 0.2, 0.05);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        // Returning true lets sky light pass down through the block and not stop at it.
        return true;
    }
}
