// Stand-in for Minecraft's Holder: only what this mod calls.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
    T value();

    default boolean is(Holder<T> other) {
        return value() == other.value();
    }

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
