/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A world: block states in a map (air elsewhere), block light spread by flood fill from emitting
 * blocks through non-opaque ones, sky light wherever nothing opaque is above, the time of day,
 * difficulty, one biome, and its entities.
 */
public abstract class Level implements LevelAccessor {
    protected static final Logger LOGGER = LogUtils.getLogger();
    private static final int MIN_Y = -64;
    /** A superflat floor: bedrock, two dirt, grass. */
    private static final int FLOOR_TOP = -61;

    public final boolean f_46443_;
    protected final RandomSource random = RandomSource.m_216327_();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean flat;
    private final GameRules gameRules = new GameRules();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    @Nullable
    private Map<BlockPos, Integer> blockLight;
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final DimensionType dimensionType = new DimensionType(true);
    private ResourceKey<Biome> biome = Biomes.PLAINS;
    private final Biome biomeSettings = new Biome();
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long dayTime;
    protected long gameTime;

    protected Level(boolean clientSide) {
        this(clientSide, false);
    }

    /** A level, with a superflat floor at the bottom when flat. */
    protected Level(boolean clientSide, boolean flat) {
        this.f_46443_ = clientSide;
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }

    private boolean inFloor(int y) {
        return flat && y >= MIN_Y && y <= FLOOR_TOP;
    }

    private static BlockState floor(int y) {
        return (y == MIN_Y ? Blocks.BEDROCK : y == FLOOR_TOP ? Blocks.f_50440_ : Blocks.f_50493_).m_49966_();
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        // Any unset spot reads as air, even outside the build height, where Minecraft gives void
        // air.
        return inFloor(pos.m_123342_()) ? floor(pos.m_123342_()) : Blocks.f_50016_.m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and no neighbor updates follow. Heights outside the build range
        // are stored too, where Minecraft's setBlock returns false.
        BlockPos key = pos.m_7949_();
        long column = columnKey(key.m_123341_(), key.m_123343_());
        if (state.equals(m_8055_(key))) return false;
        if (state.m_60795_() && !inFloor(key.m_123342_())) {
            blocks.remove(key);
            TreeSet<Integer> ys = columns.get(column);
            if (ys != null) ys.remove(key.m_123342_());
        } else {
            blocks.put(key, state);
            columns.computeIfAbsent(column, c -> new TreeSet<>()).add(key.m_123342_());
        }
        blockLight = null;
        return true;
    }

    /** The heights in a column that may hold a block: those set, and the floor. */
    private TreeSet<Integer> columnYs(int x, int z) {
        TreeSet<Integer> ys = new TreeSet<>(columns.getOrDefault(columnKey(x, z), new TreeSet<>()));
        for (int y = MIN_Y; flat && y <= FLOOR_TOP; y++) ys.add(y);
        return ys;
    }

    private static long columnKey(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    public int getMinBuildHeight() {
        return MIN_Y;
    }

    /** How far the box may move along the axis (0 x, 1 y, 2 z) before a solid block stops it. */
    public double collideAxis(AABB box, int axis, double d) {
        // Each solid block counts as a full cube; Minecraft collides against each block's own
        // shape.
        if (d == 0.0) return 0.0;
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        double lo = d > 0 ? max[axis] : min[axis] + d, hi = d > 0 ? max[axis] + d : min[axis];
        double[] from = min.clone(), to = max.clone();
        from[axis] = lo;
        to[axis] = hi;
        for (int x = Mth.m_14107_(from[0]); x < Math.ceil(to[0]); x++) {
            for (int y = Mth.m_14107_(from[1]); y < Math.ceil(to[1]); y++) {
                for (int z = Mth.m_14107_(from[2]); z < Math.ceil(to[2]); z++) {
                    if (!m_8055_(new BlockPos(x, y, z)).m_280296_()) continue;
                    int c = axis == 0 ? x : axis == 1 ? y : z;
                    if (d > 0 && c >= max[axis] - 1.0E-7) d = Math.min(d, c - max[axis]);
                    else if (d < 0 && c + 1 <= min[axis] + 1.0E-7) d = Math.max(d, c + 1 - min[axis]);
                }
            }
        }
        return d;
    }

    private List<BlockPos> blocksIn(AABB box) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = Mth.m_14107_(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = Mth.m_14107_(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = Mth.m_14107_(box.minZ); z < Math.ceil(box.maxZ); z++) list.add(new BlockPos(x, y, z));
            }
        }
        return list;
    }

    public boolean containsFluid(AABB box, TagKey<Fluid> fluid) {
        return blocksIn(box).stream().anyMatch(p -> m_6425_(p).m_205070_(fluid));
    }

    public boolean containsAnyFluid(AABB box) {
        return blocksIn(box).stream().anyMatch(p -> !m_6425_(p).isEmpty());
    }

    @Override
    public boolean m_45756_(@Nullable Entity entity, AABB box) {
        // Only solid blocks, as whole cubes, are checked, and the entity argument is ignored.
        // Other entities and the world border never block, unlike in Minecraft's noCollision.
        return blocksIn(box).stream().noneMatch(p -> m_8055_(p).m_280296_());
    }

    /** Walks the ray in small steps; the first solid block (or fluid, if asked) it enters stops it. */
    @Override
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        double length = to.m_82554_(from);
        // Points are sampled 0.05 apart and each block is tested whole, so a ray can slip past a
        // corner thinner than a step; Minecraft walks every block the ray crosses and tests its
        // shape.
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(point);
            boolean stops = m_8055_(pos).m_280296_()
                    || context.fluid() == ClipContext.Fluid.ANY && !m_6425_(pos).isEmpty();
            if (stops) return new BlockHitResult(point, pos, false);
        }
        return new BlockHitResult(to, BlockPos.m_274446_(to), true);
    }

    // ---- light, sky, height ----

    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light is either 15 or 0 and does not spread sideways, so a spot under an overhang is
        // fully dark, unlike Minecraft's sky light.
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        if (blockLight == null) blockLight = spreadBlockLight();
        return blockLight.getOrDefault(pos.m_7949_(), 0);
    }

    private Map<BlockPos, Integer> spreadBlockLight() {
        Map<BlockPos, Integer> light = new HashMap<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        blocks.forEach((pos, state) -> {
            if (state.getLightEmission() > 0) {
                light.put(pos, state.getLightEmission());
                queue.add(pos);
            }
        });
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            int next = light.get(pos) - 1;
            if (next <= 0) continue;
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                // Light drops by exactly one per step and opaque blocks stop it; Minecraft drops
                // at least one per step, and more through blocks that absorb light.
                if (m_8055_(n).m_60804_(this, n) || light.getOrDefault(n, 0) >= next) continue;
                light.put(n, next);
                queue.add(n);
            }
        }
        return light;
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        for (int y : columnYs(pos.m_123341_(), pos.m_123343_()).tailSet(pos.m_123342_() + 1)) {
            BlockPos above = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (m_8055_(above).m_60804_(this, above)) return false;
        }
        return true;
    }

    /** Darkness of the sky: none by day, 11 at night. */
    public int getSkyDarken() {
        // A fixed 0 or 11; Minecraft's darkening changes gradually through dusk and dawn and grows
        // with rain and thunder.
        return m_46461_() ? 0 : 11;
    }

    @Override
    public int m_46803_(BlockPos pos) {
        return Math.max(m_45517_(LightLayer.BLOCK, pos), m_45517_(LightLayer.SKY, pos) - getSkyDarken());
    }

    /** One above the highest block in the column that stops motion (solid or fluid; leaves left out if asked). */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y : columnYs(x, z).descendingSet()) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            boolean blocks = state.m_280296_() || !state.getFluidState().isEmpty();
            if (blocks && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.m_204336_(net.minecraft.tags.BlockTags.f_13035_))) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder.Reference<>(biome, biomeSettings);
    }

    @Override
    public DimensionType m_6042_() {
        return dimensionType;
    }

    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < 320;
    }

    // ---- time and difficulty ----

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    /** Day from dawn (time 23000) to dusk (13000). */
    public boolean m_46461_() {
        // Fixed hours decide day here; Minecraft's isDay holds while the sky darkening is below 4.
        long t = dayTime % 24000L;
        return t < 13000L || t >= 23000L;
    }

    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty, dayTime);
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    // ---- sounds ----

    /** Plays a sound to the players near it (but {@code except}); a level with no one to tell only logs it. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // This base method only logs at debug level, so no player hears the sound; Minecraft's
        // server level sends it to players in range.
        LOGGER.debug("sound {} ({}) at {}, {}, {}", sound, source, x, y, z);
    }

    /** Plays a sound on this client only; a server level has no one to play it to. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** Entities (not the given one) whose box meets the box. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        return m_6443_(Entity.class, box, e -> e != except);
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, EntitySelector.f_20408_);
    }

    @Override
    public List<? extends Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    @Override
    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        return m_5788_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, EntitySelector.f_20408_);
    }

    /** The nearest player within the distance (any distance if negative) that passes the filter. */
    @Override
    @Nullable
    public Player m_5788_(double x, double y, double z, double distance, @Nullable Predicate<Entity> filter) {
        return m_6907_().stream()
                .filter(p -> filter == null || filter.test(p))
                .filter(p -> distance < 0 || p.m_20275_(x, y, z) < distance * distance)
                .min(Comparator.comparingDouble(p -> p.m_20275_(x, y, z))).orElse(null);
    }

    @Override
    @Nullable
    public Player m_46003_(UUID id) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }
}
