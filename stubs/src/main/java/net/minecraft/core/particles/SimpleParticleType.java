// Stand-in for Minecraft's SimpleParticleType; particles do nothing here.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}
