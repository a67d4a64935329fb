// Stand-in for Minecraft's SoundEvents: the sounds this mod plays; sound does nothing here.
package net.minecraft.sounds;

/**
 * Each sound here is a bare object with no id and is never registered.
 */
public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent();
    public static final SoundEvent ANVIL_USE = new SoundEvent();
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent();
    public static final SoundEvent FIRECHARGE_USE = new SoundEvent();
    public static final SoundEvent GRINDSTONE_USE = new SoundEvent();
    public static final SoundEvent IRON_GOLEM_REPAIR = new SoundEvent();
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent();
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = new SoundEvent();
}
