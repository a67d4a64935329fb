// Stand-in for Minecraft's SoundType; sound does nothing here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType ANVIL = new SoundType();
    public static final SoundType DEEPSLATE = new SoundType();
    public static final SoundType METAL = new SoundType();
}
