/*
 * An item that reports itself as enchantable but gives zero as its enchantment value; every hammer
 * tier in ModItems is an instance of it.
 */
package it.ralleren.smithstiers.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BlacksmithHammerItem extends Item {
    public BlacksmithHammerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean isEnchantable(ItemStack stack){
        return true;
    }

    @Override
    public int getEnchantmentValue(){
        return 0;
    }
}
