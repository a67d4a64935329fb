/*
 * Shows a two-page manual as a 400x256 textured panel centred in the window, with two arrow
 * buttons that move a page index between 0 and maxPages - 1. init places the buttons from the
 * centred origin, and render works out the same origin again each frame. render then draws the
 * texture, then the current page's text, then the widgets. The game is not paused while the screen
 * is open.
 */
package it.ralleren.smithstiers.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ManualScreen extends Screen {

    private static final ResourceLocation BOOK_TEXTURE = ResourceLocation.fromNamespaceAndPath("smithstiers", "textures/gui/manual_background.png");

    private final int imageWidth = 400;
    private final int imageHeight = 256;

    private int currentPage = 0;
    private final int maxPages = 2;

    public ManualScreen() {
        super(Component.literal("Blacksmith Manual"));
    }

    @Override
    protected void init() {
        // Centring example: a 854-wide window gives x = (854 - 400) / 2 = 227, and a window
        // narrower than the panel gives a negative offset.
        int x = (this.width - imageWidth) / 2;
        int y = (this.height - imageHeight) / 2;

        this.addRenderableWidget(Button.builder(Component.literal("<-"), button -> {
            // The buttons change only currentPage, which render reads on the next frame, and this
            // guard keeps it at 0 or above.
            if (currentPage > 0) currentPage--;
        }).bounds(x + 30, y + 220, 30, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("->"), button -> {
            // With maxPages at 2 the index stops at 1, which matches the two page branches in
            // render.
            if (currentPage < (maxPages - 1)) currentPage++;
        }).bounds(x + 340, y + 220, 30, 20).build());
    }

    /**
     * The empty body means the renderBackground call in render draws nothing, so only the book
     * texture forms the backdrop.
     */
    @Override
    public void renderBackground(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int x = (this.width - imageWidth) / 2;
        int y = (this.height - imageHeight) / 2;

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Copies the 400x256 region at 0,0 from a texture sheet treated as 512x512, so UVs are
        // scaled against 512 rather than the panel size.
        guiGraphics.blit(BOOK_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 512, 512);

        // An index outside 0 and 1 draws the panel with no text.
        if (currentPage == 0) {
            renderPageOne(guiGraphics, x, y);
        } else if (currentPage == 1) {
            renderPageTwo(guiGraphics, x, y);
        }

        // Runs last so the arrow buttons are drawn over the texture.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderPageOne(GuiGraphics guiGraphics, int x, int y) {
        // Left column: title at x+60 and body at x+35 wrapped to 140 pixels. The right column
        // repeats this layout 200 pixels further over.
        guiGraphics.drawString(this.font, "Mastro Fabbro", x + 60, y + 25, 0x404040, false);
        guiGraphics.drawWordWrap(this.font, Component.literal("Ora hai molto più spazio laterale! Questo formato permette di inserire testi più lunghi senza affaticare la vista."), x + 35, y + 50, 140, 0);

        guiGraphics.drawString(this.font, "Lavorazione", x + 260, y + 25, 0x404040, false);
        guiGraphics.drawWordWrap(this.font, Component.literal("In questa zona destra possiamo ora inserire le icone degli oggetti o le griglie di crafting con molto più respiro."), x + 230, y + 50, 140, 0);
    }

    private void renderPageTwo(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.drawString(this.font, "Pagina 2", x + 60, y + 25, 0x404040, false);
        guiGraphics.drawWordWrap(this.font, Component.literal("Contenuto della seconda pagina..."), x + 35, y + 50, 140, 0);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game world running while the manual is open.
        return false;
    }
}
