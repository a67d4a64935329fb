/*
 * Draws the anvil's held item lying flat just above the block's top face, shrunk to 0.6 scale, and
 * lifts and tilts it while the block entity's animationTick counter is above zero. The renderer
 * counts that counter down itself, and uses animationGameTime on the block entity as shared state
 * to do so at most once per game tick. Nothing is drawn for an empty stack.
 */
package it.ralleren.smithstiers.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.ralleren.smithstiers.blockentities.SmithingAnvilBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SmithingAnvilRenderer implements BlockEntityRenderer<SmithingAnvilBlockEntity> {

    public SmithingAnvilRenderer(BlockEntityRendererProvider.Context context) { }

    @Override
    public void render(SmithingAnvilBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemStack stack = be.getHeldItem();
        // The early return comes before pushPose, so the pose stack stays balanced.
        if (stack.isEmpty()) return;

        poseStack.pushPose();

        float animOffset = 0;
        float rollAngle = 0;

        if (be.animationTick > 0) {
            // The counter drops once per game tick, on the first frame drawn in it, and freezes
            // while paused.
            long gameTime = be.getLevel().getGameTime();
            if (!Minecraft.getInstance().isPaused() && gameTime != be.animationGameTime) {
                be.animationGameTime = gameTime;
                be.animationTick = Math.max(0, be.animationTick - 1);
            }
            // Subtracting partialTick smooths motion between ticks; with 8 as the period, tick 4
            // at partialTick 0 gives progress 0.5, strength 1, a 0.15 lift and a 15 degree roll,
            // while tick 0 gives no motion.
            float stage = be.animationTick - partialTick;
            if (stage < 0) stage = 0;
            float progress = stage / 8.0f;
            float strength = (float) Math.sin(progress * Math.PI);
            
            animOffset = strength * 0.15f;
            rollAngle = strength * 15.0f;
        }

        // Centres the item over the block, just above one block height.
        poseStack.translate(0.5, 1.02 + animOffset, 0.5);
        // Tipping 90 degrees about X lays the item flat on the top face.
        poseStack.mulPose(Axis.XP.rotationDegrees(90));
        if (rollAngle != 0) {
            // Applied after the X rotation, so the roll turns the item about its own face normal.
            poseStack.mulPose(Axis.ZP.rotationDegrees(rollAngle));
        }

        poseStack.scale(0.6f, 0.6f, 0.6f);
        
        Minecraft.getInstance().getItemRenderer().renderStatic(
            stack, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, buffer, be.getLevel(), 0
        );
        
        poseStack.popPose();
    }
}
