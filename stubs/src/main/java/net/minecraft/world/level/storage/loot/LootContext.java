// Stand-in for Minecraft's LootContext: a type only; loot tables are not rolled here.
package net.minecraft.world.level.storage.loot;

public class LootContext {}
