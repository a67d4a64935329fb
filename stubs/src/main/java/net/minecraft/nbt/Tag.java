// Stand-in for Minecraft's Tag: the type saved data is handed around as.
package net.minecraft.nbt;

public interface Tag {}
