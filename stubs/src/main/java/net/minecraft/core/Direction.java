// Stand-in for Minecraft's Direction: only what this mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** Opposite directions stand in pairs, so the lowest bit of the ordinal flips between them. */
    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }
}
