/*
 * A block entity renderer for the grindstone that draws nothing, so the block model is the only
 * thing shown.
 */
package it.ralleren.smithstiers.client;

import com.mojang.blaze3d.vertex.PoseStack;

import it.ralleren.smithstiers.blockentities.BlacksmithGrindstoneBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class BlacksmithGrindstoneRenderer implements BlockEntityRenderer<BlacksmithGrindstoneBlockEntity> {

    /**
     * The context is not used, since nothing is rendered.
     */
    public BlacksmithGrindstoneRenderer(BlockEntityRendererProvider.Context context) { }

    @Override
    public void render(BlacksmithGrindstoneBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The grindstone holds nothing, so its block model is all there is to draw.
    }
}
