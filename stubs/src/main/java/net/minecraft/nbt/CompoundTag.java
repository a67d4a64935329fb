// Stand-in for Minecraft's CompoundTag: named values, nothing written to bytes.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps values in a map and never writes bytes; int arrays are copied on both put and get here,
 * where Minecraft's tag keeps and returns the same array.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public Tag put(String key, Tag tag) {
        return values.put(key, tag) instanceof Tag previous ? previous : null;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** Stand-in: keeps a value as it is, where the game would write it out with its codec. */
    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key) {
        return (T) values.get(key);
    }
}
