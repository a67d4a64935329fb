// Stand-in for Minecraft's InteractionResultHolder: only what this mod calls.
package net.minecraft.world;

/**
 * The object argument is dropped here, where Minecraft's holder keeps it for getObject.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
    }

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    public InteractionResult getResult() {
        return result;
    }
}
