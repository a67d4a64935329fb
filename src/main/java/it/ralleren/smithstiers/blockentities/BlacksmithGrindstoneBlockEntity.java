package it.ralleren.smithstiers.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The grindstone's registered block entity type. BlacksmithGrindstoneBlock is no EntityBlock, so
 * none is placed in a world; it keeps no state.
 */
public class BlacksmithGrindstoneBlockEntity extends BlockEntity {
    public BlacksmithGrindstoneBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BLACKSMITH_GRINDSTONE_BE.get(), pos, state);
    }
}
