// Stand-in for Minecraft's BlockPlaceContext: only what this mod reads.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public abstract class BlockPlaceContext {
    public abstract Direction getHorizontalDirection();
}
