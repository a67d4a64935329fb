// Stand-in for Minecraft's FriendlyByteBuf: values queued in order, not bytes.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeValue(pos);
        return this;
    }

    public BlockPos readBlockPos() {
        return readValue();
    }

    /** Stand-in: queues a value where the game would write its bytes. */
    public void writeValue(Object value) {
        values.add(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T readValue() {
        return (T) values.remove();
    }
}
