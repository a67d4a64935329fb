package it.ralleren.smithstiers.screens;

import it.ralleren.smithstiers.menus.BlacksmithFurnaceMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BlacksmithFurnaceScreen extends AbstractContainerScreen<BlacksmithFurnaceMenu> {

    // The sheet holds the background at (0, 0), the flame at (176, 0) and a lane's bar at (176, 14).
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("smithstiers", "textures/gui/blacksmith_furnace.png");

    public BlacksmithFurnaceScreen(BlacksmithFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // The flame above the charcoal slot shrinks from the top as the burn time runs down.
        int flame = menu.getBurnProgress(14);
        guiGraphics.blit(TEXTURE, leftPos + 153, topPos + 18 + 14 - flame, 176, 14 - flame, 14, flame);

        // Each lane's bar fills downward from its input slot towards its output slot.
        for (int lane = 0; lane < 3; lane++) {
            guiGraphics.blit(TEXTURE, leftPos + 44 + lane * 36, topPos + 35, 176, 14, 16, menu.getCookProgress(lane, 17));
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
