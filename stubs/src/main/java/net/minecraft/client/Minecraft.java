// Stand-in for Minecraft's client: only what this mod calls; an unpaused game with a development user.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final User user = new User("Dev");
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public boolean isPaused() {
        return false;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
