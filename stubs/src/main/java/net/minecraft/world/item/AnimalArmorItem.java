// Stand-in for Minecraft's AnimalArmorItem: a type the mod checks for.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class AnimalArmorItem extends ArmorItem {
    public AnimalArmorItem(Holder<ArmorMaterial> material, Properties properties) {
        super(material, Type.BODY, properties);
    }
}
