// Stand-in for Minecraft's ProjectileWeaponItem: a type the mod checks for.
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }
}
