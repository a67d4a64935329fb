// Stand-in for Minecraft's AbstractContainerMenu: slots and shift-click moves; data slots are synced by networking, which does nothing here.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * The menu type argument is not kept here, unlike Minecraft's menu, which returns it from getType.
 */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {}

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    /** Tops up stacks of the same item in the slot range, then fills the empty slots that accept it. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // Minecraft's second pass puts the rest into the first empty slot that accepts it and
        // stops; this one goes on to further empty slots.
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack there = slot.getItem();
                int room = slot.getMaxStackSize(stack) - there.getCount();
                if (intoEmpty != there.isEmpty() || room <= 0) continue;
                if (intoEmpty && slot.mayPlace(stack)) {
                    slot.set(stack.split(room));
                    moved = true;
                } else if (!intoEmpty && ItemStack.isSameItemSameComponents(there, stack)) {
                    there.grow(stack.split(room).getCount());
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        return moved;
    }
}
