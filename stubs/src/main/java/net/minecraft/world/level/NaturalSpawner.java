/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Natural spawning, run by the server level each tick: while {@code doMobSpawning} is on, the
 * difficulty is not peaceful and the level holds fewer monsters than the cap, a few random spots 24
 * to 128 blocks from each player that is not a spectator (at a random height up to the surface) each
 * get a group of a type picked by weight from the biome's monster spawns. A member is placed only on
 * the ground or in water, as its type's placement says, where its spawn rules allow a natural spawn
 * and the space is free; it is finalized as a natural spawn and added.
 */
public final class NaturalSpawner {
    private static final int MONSTER_CAP = 70;
    private static final int ATTEMPTS_PER_PLAYER = 3;

    private NaturalSpawner() {}

    public static void tick(ServerLevel level) {
        if (!level.m_46469_().m_46170_(GameRules.f_46134_).get() || level.m_46791_() == Difficulty.PEACEFUL) return;
        List<Biome.SpawnerData> spawns = level.m_204166_(BlockPos.f_121853_).m_203334_().getMonsterSpawns();
        int totalWeight = spawns.stream().mapToInt(Biome.SpawnerData::weight).sum();
        if (totalWeight <= 0) return;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_()) continue;
            for (int i = 0; i < ATTEMPTS_PER_PLAYER; i++) {
                if (level.entities.stream().filter(e -> e.m_6095_().getCategory() == MobCategory.MONSTER).count() >= MONSTER_CAP) return;
                double angle = level.random.m_188500_() * 2 * Math.PI, distance = 24 + level.random.m_188500_() * 104;
                int x = (int) Math.floor(player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) Math.floor(player.m_20189_() + Math.sin(angle) * distance);
                int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                int y = level.getMinBuildHeight() + level.random.m_188503_(surface - level.getMinBuildHeight() + 1);
                spawnGroup(level, pick(spawns, level.random.m_188503_(totalWeight)), new BlockPos(x, y, z));
            }
        }
    }

    private static Biome.SpawnerData pick(List<Biome.SpawnerData> spawns, int roll) {
        for (Biome.SpawnerData spawn : spawns) {
            roll -= spawn.weight();
            if (roll < 0) return spawn;
        }
        throw new IllegalStateException("Weights changed while picking a spawn");
    }

    /** A group of minCount to maxCount around the spot, each member a few blocks from the first. */
    private static void spawnGroup(ServerLevel level, Biome.SpawnerData spawn, BlockPos start) {
        int size = spawn.minCount() + level.random.m_188503_(spawn.maxCount() - spawn.minCount() + 1);
        SpawnGroupData group = null;
        for (int i = 0; i < size; i++) {
            BlockPos pos = i == 0 ? start : start.m_7918_(level.random.m_188503_(6) - level.random.m_188503_(6), 0,
                    level.random.m_188503_(6) - level.random.m_188503_(6));
            if (!placeable(level, spawn.type(), pos)) continue;
            Entity entity = spawn.type().m_20615_(level);
            if (!(entity instanceof Mob mob)) return;
            mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.random.m_188501_() * 360.0F, 0.0F);
            Entity nearest = level.m_45930_(mob, -1.0);
            double distance = nearest == null ? 0.0 : nearest.m_20280_(mob);
            if (distance < 24 * 24 || distance > 128 * 128 && mob.m_6785_(distance)) continue;
            group = mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, group, null);
            level.m_7967_(mob);
        }
    }

    /** On solid ground with room (or in water, for water types), the spawn rules allow it, and the type's box meets no block. */
    private static boolean placeable(ServerLevel level, EntityType<?> type, BlockPos pos) {
        @Nullable SpawnPlacements.Data data = SpawnPlacements.get(type);
        boolean placed = data != null && data.placement() == SpawnPlacements.Type.IN_WATER
                ? level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)
                : level.m_8055_(pos.m_7495_()).m_280296_() && level.m_6425_(pos).isEmpty() && level.m_6425_(pos.m_7494_()).isEmpty();
        return placed && SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.random)
                && level.m_45756_(null, type.m_20680_().m_20384_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
    }
}
