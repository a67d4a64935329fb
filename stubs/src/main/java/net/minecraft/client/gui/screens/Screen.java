// Stand-in for Minecraft's Screen: size, font and the render order; rendering does nothing here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Font font = new Font();
    public int width;
    public int height;

    protected Screen(Component title) {}

    public final void init(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}

    /**
     * Returns the widget without keeping it, unlike Minecraft, which adds it to the screen's
     * widgets to render and click.
     */
    protected <T> T addRenderableWidget(T widget) {
        return widget;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

    public boolean isPauseScreen() {
        return true;
    }
}
