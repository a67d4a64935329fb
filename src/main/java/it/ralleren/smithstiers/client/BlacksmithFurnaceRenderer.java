/*
 * Draws the furnace's shown stack as a flat item on the block's top face. getRenderStack picks the
 * stack, and this renderer only sets up the pose and hands the stack to the item renderer.
 */
package it.ralleren.smithstiers.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.ralleren.smithstiers.blockentities.BlacksmithFurnaceBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlacksmithFurnaceRenderer implements BlockEntityRenderer<BlacksmithFurnaceBlockEntity> {

    /**
     * The context is not kept; the item renderer is fetched from Minecraft on each render.
     */
    public BlacksmithFurnaceRenderer(BlockEntityRendererProvider.Context context) { }

    @Override
    public void render(BlacksmithFurnaceBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // A finished output shows before an input still cooking.
        ItemStack stack = be.getRenderStack();
        if (stack.isEmpty()) return;

        // Lies flat on the top face, where SmithingAnvilRenderer lays the anvil's item.
        poseStack.pushPose();
        // Centres the item over the top face and lifts it 0.02 above the face so it is not drawn
        // inside the block's surface.
        poseStack.translate(0.5, 1.02, 0.5);
        // A 90 degree turn about X lays the upright item flat.
        poseStack.mulPose(Axis.XP.rotationDegrees(90));
        // At 60% scale the item fits within the face.
        poseStack.scale(0.6f, 0.6f, 0.6f);

        Minecraft.getInstance().getItemRenderer().renderStatic(
            stack, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, buffer, be.getLevel(), 0
        );

        // popPose must pair with the pushPose, or the transform would carry over to whatever is
        // drawn next.
        poseStack.popPose();
    }
}
