// Stand-in for Minecraft's GuiGraphics: signatures only; rendering does nothing here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {}

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {}

    /**
     * Returns x unchanged, unlike Minecraft, which returns the x where the drawn text ends.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return x;
    }

    public void drawWordWrap(Font font, FormattedText text, int x, int y, int lineWidth, int color) {}
}
