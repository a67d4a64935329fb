// Stand-in for Minecraft's Registry: ids to values and back, nothing more.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        ALL.put(key.location(), this);
    }

    /** Stand-in: the registry whose key has this location, if it was made. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> Registry<T> lookup(ResourceLocation registryName) {
        return (Registry<T>) ALL.get(registryName);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Stand-in: adds an entry, as the registry events and the game's bootstrap do. */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        return byId.get(id);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public Codec<T> byNameCodec() {
        return new Codec<>() {};
    }
}
