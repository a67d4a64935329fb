/*
 * Runs only on the client. It registers renderers for three block entity types and the furnace
 * menu screen, and recolours tooltip borders for items that carry a tier bar level. When a rebirth
 * count above zero is present, it picks the border colour; otherwise the tier level does.
 */
package it.ralleren.smithstiers.events;

import it.ralleren.smithstiers.blockentities.ModBlockEntities;
import it.ralleren.smithstiers.client.BlacksmithFurnaceRenderer;
import it.ralleren.smithstiers.client.BlacksmithGrindstoneRenderer;
import it.ralleren.smithstiers.client.SmithingAnvilRenderer;
import it.ralleren.smithstiers.components.ModDataComponents;
import it.ralleren.smithstiers.menus.ModMenuTypes;
import it.ralleren.smithstiers.screens.BlacksmithFurnaceScreen;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

@EventBusSubscriber(modid = "smithstiers", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.SMITHING_ANVIL_BE.get(), SmithingAnvilRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.BLACKSMITH_FURNACE_BE.get(), BlacksmithFurnaceRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.BLACKSMITH_GRINDSTONE_BE.get(), BlacksmithGrindstoneRenderer::new);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.BLACKSMITH_FURNACE_MENU.get(), BlacksmithFurnaceScreen::new);
    }

    @SubscribeEvent
    public static void onTooltipColor(RenderTooltipEvent.Color event) {
        ItemStack stack = event.getItemStack();
        // Items without the tier bar component keep the default tooltip colours, even if they have
        // a rebirth count.
        if (stack == null || !stack.has(ModDataComponents.TIER_BAR_LEVEL.get())) {
            return;
        }

        int rebirth = stack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        int tier = stack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        int borderColor;

        // Rebirth takes precedence, so an item with rebirth 2 and tier 11 gets 0xFF55FFFF, not the
        // tier 11 colour. Every constant is ARGB with a full alpha byte.
        if (rebirth > 0) {
            switch (rebirth) {
                case 1: borderColor = 0xFF55FF55; break;
                case 2: borderColor = 0xFF55FFFF; break;
                case 3: borderColor = 0xFFFF55FF; break;
                case 4: borderColor = 0xFFFFAA00; break;
                case 5: borderColor = 0xFFFF5555; break;
                // Any rebirth count of 6 or more shares this fallback colour.
                default: borderColor = 0xFFC0C0C0; break;
            }
        } else {
            // Tiers 1 to 9 share a colour in groups of three, and 10 and 11 each get their own.
            // Tier 0, negative tiers and tiers above 11 fall to the default.
            switch (tier) {
                case 1: case 2: case 3: borderColor = 0xFF55FF55; break;
                case 4: case 5: case 6: borderColor = 0xFF55FFFF; break;
                case 7: case 8: case 9: borderColor = 0xFFAA00AA; break;
                case 10: borderColor = 0xFFFFAA00; break;
                case 11: borderColor = 0xFFFF5555; break;
                default: borderColor = 0xFFC0C0C0; break;
            }
        }

        // Setting the same colour at the start and end gives a solid border instead of a gradient.
        event.setBorderStart(borderColor);
        event.setBorderEnd(borderColor);
    }
}
