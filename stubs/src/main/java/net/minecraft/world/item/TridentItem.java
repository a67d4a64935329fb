// Stand-in for Minecraft's TridentItem: a type the mod checks for.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
