package it.ralleren.smithstiers.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the one item lying on the smithing anvil. The item is saved with the world and sent to
 * clients, whose SmithingAnvilRenderer draws it.
 */
public class SmithingAnvilBlockEntity extends BlockEntity {
    /** The block event id that punch() sends. */
    private static final int PUNCH_EVENT = 1;

    private ItemStack heldItem = ItemStack.EMPTY;

    /**
     * Game ticks of the hammer-strike animation left: punch() sets it to 8 on every client that
     * sees the anvil, and SmithingAnvilRenderer counts it down once a tick.
     */
    public int animationTick;

    /** The game time of the punch, then of the tick in which SmithingAnvilRenderer last counted down. */
    public long animationGameTime;

    public SmithingAnvilBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SMITHING_ANVIL_BE.get(), pos, state);
    }

    public ItemStack getHeldItem() {
        return heldItem;
    }

    public void setHeldItem(ItemStack stack) {
        heldItem = stack;
        setChanged();
        if (level != null) {
            // Flag 3 sends the new item to clients, as BlacksmithFurnaceBlockEntity does.
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Hands back the held stack and leaves the anvil empty.
     */
    public ItemStack removeItem() {
        ItemStack removed = heldItem;
        setHeldItem(ItemStack.EMPTY);
        return removed;
    }

    /**
     * Called on the server after a hammer action. The block event runs triggerEvent here and on
     * every client that sees the anvil.
     */
    public void punch() {
        if (level != null) level.blockEvent(getBlockPos(), getBlockState().getBlock(), PUNCH_EVENT, 0);
    }

    @Override
    public boolean triggerEvent(int id, int type) {
        if (id != PUNCH_EVENT) return super.triggerEvent(id, type);
        animationTick = 8;
        animationGameTime = level.getGameTime();
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("heldItem", heldItem.saveOptional(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        heldItem = ItemStack.parseOptional(registries, tag.getCompound("heldItem"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
