// Stand-in for Minecraft's ParticleOptions; particles do nothing here.
package net.minecraft.core.particles;

public interface ParticleOptions {}
