package it.ralleren.smithstiers.components;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The item data this mod keeps on tiered items. Each type has a persistent codec, so it is saved
 * with the stack, and a network codec, so clients see it too.
 */
public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "smithstiers");

    /** Sharpening progress towards the next tier, 0 to 100. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TIER_BAR_PROGRESS = registerInt("tier_bar_progress");

    /** The item's tier, 0 to 10. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TIER_BAR_LEVEL = registerInt("tier_bar_level");

    /** How often the item has been reborn, 0 to 5. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> REBIRTH_COUNT = registerInt("rebirth_count");

    /** The keys of the augment modules in the item's sockets, in socket order. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<String>>> MODULES = DATA_COMPONENTS.register("modules",
            () -> DataComponentType.<List<String>>builder()
                    .persistent(Codec.STRING.listOf())
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()))
                    .build());

    private static DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> registerInt(String name) {
        return DATA_COMPONENTS.register(name,
                () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());
    }

    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
