// Stand-in for NeoForge's PlayerEvent, with BreakSpeed.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jetbrains.annotations.Nullable;

public abstract class PlayerEvent extends Event {
    @Nullable
    private final Player player;

    protected PlayerEvent(@Nullable Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class BreakSpeed extends PlayerEvent implements ICancellableEvent {
        private final float originalSpeed;
        private float newSpeed;

        /**
         * Drops state and pos, which NeoForge keeps for getState and getPosition.
         */
        public BreakSpeed(Player player, BlockState state, float original, @Nullable BlockPos pos) {
            super(player);
            this.originalSpeed = original;
            this.newSpeed = original;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
