// Stand-in for Minecraft's Player (with NeoForge's openMenu): hands, inventory, abilities and the open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * isCreative here reads the instabuild ability, where Minecraft's server and client players ask
 * their game mode, and menus open with no networking.
 */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private int containerCounter;
    @Nullable
    public AbstractContainerMenu containerMenu;
    /** Stand-in: the opening data the server sent with the last menu it opened, for the client's menu. */
    @Nullable
    public RegistryFriendlyByteBuf openedMenuData;
    /** Stand-in: the last message shown to this player. */
    public String lastMessage = "";

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case BODY -> ItemStack.EMPTY;
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case BODY -> {}
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** Prints the message, so a run shows what the player would read. */
    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message.getString();
        System.out.println("[" + (level().isClientSide ? "client" : "server") + "] " + lastMessage);
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        entity.setPickUpDelay(40);
        level().addFreshEntity(entity);
        return entity;
    }

    /** NeoForge's IPlayerExtension.openMenu: on the server, opens the menu and sends the position as opening data. */
    public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
        if (level().isClientSide) return OptionalInt.empty();
        // The id counts up without end here, where Minecraft wraps container ids from 1 to 100,
        // and a null menu still gives an id instead of an empty result.
        containerMenu = menuProvider.createMenu(++containerCounter, inventory, this);
        openedMenuData = new RegistryFriendlyByteBuf();
        openedMenuData.writeBlockPos(pos);
        return OptionalInt.of(containerCounter);
    }
}
