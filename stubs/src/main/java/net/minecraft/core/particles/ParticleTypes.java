// Stand-in for Minecraft's ParticleTypes: the particles this mod sends; particles do nothing here.
package net.minecraft.core.particles;

/**
 * Plain instances, unlike Minecraft, where each particle type is registered under an id.
 */
public final class ParticleTypes {
    public static final SimpleParticleType CRIT = new SimpleParticleType();
    public static final SimpleParticleType END_ROD = new SimpleParticleType();
    public static final SimpleParticleType FLAME = new SimpleParticleType();
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType();
    public static final SimpleParticleType LAVA = new SimpleParticleType();
    public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType();
    public static final SimpleParticleType WITCH = new SimpleParticleType();
}
