// Stand-in for Minecraft's SoundEvent; sound does nothing here.
package net.minecraft.sounds;

public class SoundEvent {}
