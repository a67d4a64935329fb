// Stand-in for Minecraft's VoxelShape: a type only; there is no collision here.
package net.minecraft.world.phys.shapes;

public class VoxelShape {}
