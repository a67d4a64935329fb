// Stand-in for Minecraft's Level: block states and block entities by position, entities, game time, recipes and a random source.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = new RandomSource();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private long gameTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** A new block replaces the old one's block entity with its own; a new state of the same block keeps it. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and no neighbour or removal callbacks run, and it returns true even
        // for an unchanged state, where the game's returns false.
        Block old = getBlockState(pos).getBlock();
        states.put(pos, state);
        if (old == state.getBlock()) {
            if (blockEntities.get(pos) != null) blockEntities.get(pos).setBlockState(state);
            return true;
        }
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(pos, state) : null;
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sends the block and its block entity's update packet to clients: networking does nothing here. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public void blockEvent(BlockPos pos, Block block, int eventId, int eventParam) {
        // Runs at once on the current block and ignores the block argument, while the game's
        // server queues the event to the tick's end and drops it if the block has changed.
        getBlockState(pos).triggerEvent(this, pos, eventId, eventParam);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    /** Stand-in: a block drops itself, where the game rolls its loot table. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock && state.getBlock().asItem() != Items.AIR) {
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock())));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean addFreshEntity(Entity entity) {
        // Never refuses an entity, and the tick below ticks no entity; it only posts players' tick
        // events.
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        // Includes spectators, which the game's two-argument form leaves out.
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> area.intersects(entity.getBoundingBox())).toList();
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** Stand-in: one game tick as the host runs it: the clock, each player's tick event, then each block entity's ticker. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        List.copyOf(blockEntities.values()).forEach(this::tickBlockEntity);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockEntityTicker<T> ticker = blockEntity.getBlockState().getTicker(this, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
    }
}
