// Stand-in for Minecraft's MaceItem: a type the mod checks for.
package net.minecraft.world.item;

public class MaceItem extends Item {
    public MaceItem(Properties properties) {
        super(properties);
    }
}
