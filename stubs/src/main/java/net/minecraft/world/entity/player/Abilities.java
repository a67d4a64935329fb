// Stand-in for Minecraft's Abilities: only what this mod reads.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
