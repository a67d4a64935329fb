// Stand-in for Minecraft's MultiBufferSource: a type only; rendering does nothing here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
