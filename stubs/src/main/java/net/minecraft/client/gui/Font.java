// Stand-in for Minecraft's Font: a type only; rendering does nothing here.
package net.minecraft.client.gui;

public class Font {}
