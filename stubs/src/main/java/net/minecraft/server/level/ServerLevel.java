// Stand-in for Minecraft's ServerLevel: the server's side of a level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.BlockEventData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ServerLevel extends Level {
    /** Stand-in: the block events sent to the clients that see the block, which a test or example delivers. */
    public final List<BlockEventData> blockEvents = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /** Runs the event here, and when the block took it, sends it on to clients, as the game does. */
    @Override
    public void blockEvent(BlockPos pos, Block block, int eventId, int eventParam) {
        if (getBlockState(pos).triggerEvent(this, pos, eventId, eventParam)) blockEvents.add(new BlockEventData(pos, block, eventId, eventParam));
    }

    /** Particles do nothing here; no player is sent any. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        return 0;
    }
}
