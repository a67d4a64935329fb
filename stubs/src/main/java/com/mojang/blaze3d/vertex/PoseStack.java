// Stand-in for Blaze3D's PoseStack: only what this mod calls; rendering does nothing here.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
    public void pushPose() {}

    public void popPose() {}

    public void translate(double x, double y, double z) {}

    public void mulPose(Quaternionf quaternion) {}

    public void scale(float x, float y, float z) {}
}
