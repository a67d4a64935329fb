// Stand-in for Minecraft's DataComponents: only the components this mod reads or writes.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Built without being registered, unlike Minecraft, where each component type is registered under
 * its id.
 */
public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = DataComponentType.<Integer>builder().persistent(Codec.INT).build();
    public static final DataComponentType<Integer> MAX_DAMAGE = DataComponentType.<Integer>builder().persistent(Codec.INT).build();
    public static final DataComponentType<Integer> DAMAGE = DataComponentType.<Integer>builder().persistent(Codec.INT).build();
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS =
            DataComponentType.<ItemAttributeModifiers>builder().persistent(new Codec<>() {}).build();
}
