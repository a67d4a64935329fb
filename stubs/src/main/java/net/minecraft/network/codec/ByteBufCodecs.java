// Stand-in for Minecraft's ByteBufCodecs: each value goes through the buffer's queue whole.
package net.minecraft.network.codec;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/**
 * list() here ignores the element codec it is given and queues the list as one value.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = whole();
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = whole();

    public static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> whole();
    }

    private static <B extends FriendlyByteBuf, V> StreamCodec<B, V> whole() {
        return StreamCodec.of(FriendlyByteBuf::writeValue, FriendlyByteBuf::readValue);
    }
}
