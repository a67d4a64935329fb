/*
 * Runs a three-lane, charcoal-fired furnace that cooks any item with a blasting recipe. It exposes
 * a seven-slot inventory to a menu and its timers through a ContainerData. On the server, the
 * static tick counts down one shared fuel timer and advances a separate progress counter for each
 * input slot. When a lane finishes, canSmelt and smeltItem move the result into the output slot
 * paired with that input: 0 to 4, 1 to 5, 2 to 6. Inventory, fuel timers and progress are written
 * to NBT, and the same NBT reaches clients whenever the contents or the burning state change.
 */
package it.ralleren.smithstiers.blockentities;

import it.ralleren.smithstiers.blocks.BlacksmithFurnaceBlock;
import it.ralleren.smithstiers.menus.BlacksmithFurnaceMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class BlacksmithFurnaceBlockEntity extends BlockEntity implements MenuProvider {
    // Inventario: slot 0,1,2 input ingredienti, slot 3 input fuel (charcoal), slot 4,5,6 output
    private final ItemStackHandler inventory = new ItemStackHandler(7) {
        @Override
        protected void onContentsChanged(int slot) {
            // Marks the entity as needing to be saved. On the server it also sends a block update,
            // so clients receive the new contents through getUpdatePacket.
            setChanged();
            if (level != null && !level.isClientSide) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Any item may go into the three ingredient slots, only charcoal into the fuel slot,
            // and nothing into the outputs. smeltItem sets or grows output stacks directly, so
            // this check does not block it.
            return switch (slot) {
                case 0, 1, 2 -> true; // Ingredient inputs
                case 3 -> stack.is(Items.CHARCOAL); // Fuel input
                case 4, 5, 6 -> false; // Output only
                default -> super.isItemValid(slot, stack);
            };
        }
    };

    /**
     * Ticks of fuel left. All three lanes share it, so one charcoal powers every lane that is
     * cooking at the same time.
     */
    private int burnTime;
    /**
     * Burn length of the last fuel loaded, kept as the total that burnTime counts down from.
     */
    private int maxBurnTime;
    private final int[] cookingProgress = new int[3]; // Progress for each of the 3 ingredient slots
    /**
     * With 1600 burn ticks per charcoal, one charcoal finishes 1600 / 160 = 10 items in each lane
     * that runs the whole time, so up to 30 with all three lanes busy.
     */
    private int maxCookingTime = 160; // 8 seconds per item

    /**
     * Index map shared with the menu: 0 is burnTime, 1 is maxBurnTime, 2 to 4 are the progress of
     * lanes 0 to 2, and 5 is maxCookingTime. Unknown indices read as 0 and writes to them are
     * ignored, and getCount must stay 6 to match this map.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> burnTime;
                case 1 -> maxBurnTime;
                case 2 -> cookingProgress[0];
                case 3 -> cookingProgress[1];
                case 4 -> cookingProgress[2];
                case 5 -> maxCookingTime;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> burnTime = value;
                case 1 -> maxBurnTime = value;
                case 2 -> cookingProgress[0] = value;
                case 3 -> cookingProgress[1] = value;
                case 4 -> cookingProgress[2] = value;
                case 5 -> maxCookingTime = value;
            }
        }

        @Override
        public int getCount() {
            return 6;
        }
    };

    public BlacksmithFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // Fetches the registered type, so an instance can be built only after ModBlockEntities
        // registration has run.
        super(ModBlockEntities.BLACKSMITH_FURNACE_BE.get(), pos, state);
    }

    /**
     * Picks the item to show: the first non-empty output in the order 4, 5, 6, otherwise the first
     * non-empty input in the order 0, 1, 2, otherwise EMPTY.
     */
    public ItemStack getRenderStack() {
        // Check outputs first (slots 4-6)
        for (int i = 4; i <= 6; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) {
                return inventory.getStackInSlot(i);
            }
        }
        // Then check inputs (slots 0-2)
        for (int i = 0; i <= 2; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) {
                return inventory.getStackInSlot(i);
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Blacksmith Furnace");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new BlacksmithFurnaceMenu(containerId, playerInventory, this, data);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlacksmithFurnaceBlockEntity pEntity) {
        // All cooking happens on the server; clients only get the results through block updates.
        if (level.isClientSide) return;

        // Captured before the decrement so that a change of burning state this tick is caught
        // below, whether the fuel ran out or new fuel was lit.
        boolean wasBurning = pEntity.burnTime > 0;
        boolean dirty = false;

        if (pEntity.burnTime > 0) {
            pEntity.burnTime--;
        }

        // Process all three ingredient slots
        for (int i = 0; i < 3; i++) {
            ItemStack input = pEntity.inventory.getStackInSlot(i);
            int outputSlot = i + 4; // Slots 4, 5, 6 for outputs

            // A lane with no input, or one that cannot smelt, has its progress reset to 0 in the
            // else branch. Removing the item or filling its output therefore restarts cooking from
            // zero.
            if (!input.isEmpty() && pEntity.canSmelt(input, outputSlot)) {
                // Consume fuel if needed
                if (pEntity.burnTime <= 0) {
                    // Fuel is loaded only when some lane can actually cook, so an idle furnace
                    // keeps its charcoal. Once the first lane loads fuel, later lanes in the same
                    // tick see burnTime above 0 and load nothing.
                    ItemStack fuelStack = pEntity.inventory.getStackInSlot(3);
                    if (!fuelStack.isEmpty() && fuelStack.is(Items.CHARCOAL)) {
                        pEntity.burnTime = 1600; // One charcoal burns for 1600 ticks
                        pEntity.maxBurnTime = pEntity.burnTime;
                        fuelStack.shrink(1);
                        dirty = true;
                    }
                }

                // If no fuel could be loaded, the lane's progress holds its value instead of
                // resetting.
                if (pEntity.burnTime > 0) {
                    pEntity.cookingProgress[i]++;
                    // Example: progress reaches 160 on the 160th fueled tick, the item is smelted,
                    // and the lane starts again at 0.
                    if (pEntity.cookingProgress[i] >= pEntity.maxCookingTime) {
                        pEntity.smeltItem(i, outputSlot);
                        pEntity.cookingProgress[i] = 0;
                        dirty = true;
                    }
                }
            } else {
                pEntity.cookingProgress[i] = 0;
            }
        }

        // Update block state if burning state changed
        if (wasBurning != (pEntity.burnTime > 0)) {
            // Flag 3 updates neighbours and sends the new LIT value to clients.
            level.setBlock(pos, state.setValue(BlacksmithFurnaceBlock.LIT, pEntity.burnTime > 0), 3);
            dirty = true;
        }

        if (dirty) {
            pEntity.setChanged();
            // Pushes the changed timers and inventory to clients; setChanged makes sure they are
            // also saved.
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * Returns true when the input has a blasting recipe and its output slot is either empty, or
     * holds the same item with the same components and has room for the whole result. For example,
     * 63 ingots plus a 1-ingot result fits in a stack of 64, but 64 ingots do not.
     */
    private boolean canSmelt(ItemStack input, int outputSlotIndex) {
        if (input.isEmpty()) return false;

        // Check if input has a blasting recipe
        SingleRecipeInput recipeInput = new SingleRecipeInput(input);
        Optional<RecipeHolder<BlastingRecipe>> recipe = level.getRecipeManager()
                .getRecipeFor(RecipeType.BLASTING, recipeInput, level);

        if (recipe.isEmpty()) return false;

        ItemStack result = recipe.get().value().assemble(recipeInput, level.registryAccess());
        ItemStack outputSlot = inventory.getStackInSlot(outputSlotIndex);

        // Check if output slot can accept the result
        return outputSlot.isEmpty() ||
                (ItemStack.isSameItemSameComponents(outputSlot, result) &&
                        outputSlot.getCount() + result.getCount() <= outputSlot.getMaxStackSize());
    }

    /**
     * Looks the recipe up again instead of reusing the one from canSmelt, then uses up one input
     * item and adds one result to the output. tick calls it only after canSmelt passed earlier in
     * the same iteration, so the output is known to have room.
     */
    private void smeltItem(int inputSlot, int outputSlotIndex) {
        ItemStack input = inventory.getStackInSlot(inputSlot);
        SingleRecipeInput recipeInput = new SingleRecipeInput(input);
        Optional<RecipeHolder<BlastingRecipe>> recipe = level.getRecipeManager()
                .getRecipeFor(RecipeType.BLASTING, recipeInput, level);

        if (recipe.isPresent()) {
            ItemStack result = recipe.get().value().assemble(recipeInput, level.registryAccess());

            // Consume input
            input.shrink(1);

            // Add to output
            ItemStack outputSlot = inventory.getStackInSlot(outputSlotIndex);
            if (outputSlot.isEmpty()) {
                // Stores a copy so the slot does not share the assembled stack.
                inventory.setStackInSlot(outputSlotIndex, result.copy());
            } else {
                outputSlot.grow(result.getCount());
            }
        }
    }

    // ---------------------
    // DATA PERSISTENCE

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Keys written here must match the ones read in loadAdditional.
        tag.put("inventory", inventory.serializeNBT(registries));
        tag.putInt("burnTime", burnTime);
        tag.putInt("maxBurnTime", maxBurnTime);
        tag.putIntArray("cookingProgress", cookingProgress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("inventory"));
        burnTime = tag.getInt("burnTime");
        maxBurnTime = tag.getInt("maxBurnTime");
        int[] savedProgress = tag.getIntArray("cookingProgress");
        // A missing or wrongly sized array leaves the current progress as it is instead of
        // failing.
        if (savedProgress.length == 3) {
            System.arraycopy(savedProgress, 0, cookingProgress, 0, 3);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full NBT (inventory and timers), so the client copy holds the same data as the
        // server.
        return saveWithoutMetadata(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // create builds the packet contents from getUpdateTag, so every block update carries that
        // same data.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Returns the live handler; changes made through its methods still trigger onContentsChanged.
     */
    public ItemStackHandler getInventory() {
        return inventory;
    }
}
