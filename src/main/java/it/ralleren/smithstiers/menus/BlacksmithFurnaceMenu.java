package it.ralleren.smithstiers.menus;

import it.ralleren.smithstiers.blockentities.BlacksmithFurnaceBlockEntity;
import it.ralleren.smithstiers.blocks.ModBlocks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The furnace's seven slots, the player's inventory and hotbar, and the furnace's six data values
 * (see BlacksmithFurnaceBlockEntity.data) for the screen.
 */
public class BlacksmithFurnaceMenu extends AbstractContainerMenu {
    private static final int FURNACE_SLOTS = 7;
    private static final int FUEL_SLOT = 3;

    private final BlacksmithFurnaceBlockEntity blockEntity;
    private final ContainerData data;

    /**
     * The client's menu: the opening data holds the furnace's position.
     */
    public BlacksmithFurnaceMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, playerInventory,
                (BlacksmithFurnaceBlockEntity) playerInventory.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(6));
    }

    public BlacksmithFurnaceMenu(int containerId, Inventory playerInventory, BlacksmithFurnaceBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.BLACKSMITH_FURNACE_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        // Menu slot i is furnace slot i: the inputs in a row, the charcoal on the right, each output
        // under its input.
        ItemStackHandler inventory = blockEntity.getInventory();
        for (int lane = 0; lane < 3; lane++) addSlot(new SlotItemHandler(inventory, lane, 44 + lane * 36, 17));
        addSlot(new SlotItemHandler(inventory, FUEL_SLOT, 152, 35));
        for (int lane = 0; lane < 3; lane++) addSlot(new SlotItemHandler(inventory, lane + 4, 44 + lane * 36, 53));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));

        addDataSlots(data);
    }

    /**
     * Shift-click: furnace slots go to the player's inventory; the player's stacks go to the
     * charcoal slot when they fit there, else to the inputs.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < FURNACE_SLOTS
                ? moveItemStackTo(stack, FURNACE_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false) || moveItemStackTo(stack, 0, FUEL_SLOT, false);
        if (!moved) return ItemStack.EMPTY;

        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos()), player, ModBlocks.BLACKSMITH_FURNACE.get());
    }

    /**
     * The charcoal's remaining burn time in pixels out of the given height; 0 when unlit.
     */
    public int getBurnProgress(int pixels) {
        int maxBurnTime = data.get(1);
        return maxBurnTime == 0 ? 0 : data.get(0) * pixels / maxBurnTime;
    }

    /**
     * How far lane 0, 1 or 2 has cooked its item, in pixels out of the given length.
     */
    public int getCookProgress(int lane, int pixels) {
        int maxCookingTime = data.get(5);
        return maxCookingTime == 0 ? 0 : data.get(2 + lane) * pixels / maxCookingTime;
    }
}
