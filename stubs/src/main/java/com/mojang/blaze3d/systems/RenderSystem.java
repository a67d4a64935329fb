// Stand-in for Blaze3D's RenderSystem: only what this mod calls; rendering does nothing here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
