package it.ralleren.smithstiers.blocks;

import it.ralleren.smithstiers.blockentities.BlacksmithFurnaceBlockEntity;
import it.ralleren.smithstiers.blockentities.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The three-lane furnace. BlacksmithFurnaceBlockEntity does the cooking and sets LIT while charcoal
 * burns; an empty-handed click opens its menu.
 */
public class BlacksmithFurnaceBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public BlacksmithFurnaceBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The server opens the menu and sends the position along, so the client's menu finds the
        // same block entity in its own level.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof BlacksmithFurnaceBlockEntity furnace) {
            player.openMenu(furnace, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlacksmithFurnaceBlockEntity(pos, state);
    }

    /**
     * Cooking runs on the server only; clients learn of it through block updates.
     */
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide || type != ModBlockEntities.BLACKSMITH_FURNACE_BE.get()) return null;
        return (tickLevel, pos, tickState, blockEntity) -> BlacksmithFurnaceBlockEntity.tick(tickLevel, pos, tickState, (BlacksmithFurnaceBlockEntity) blockEntity);
    }
}
