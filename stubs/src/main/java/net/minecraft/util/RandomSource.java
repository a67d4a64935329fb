// Stand-in for Minecraft's RandomSource: java.util.Random's numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {}
