// Stand-in for Minecraft's HolderLookup: the provider type the mod passes along.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
