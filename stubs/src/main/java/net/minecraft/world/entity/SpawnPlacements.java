/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Where and by what rule each entity type may spawn naturally. */
public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    private SpawnPlacements() {}

    /** A type's placement: on what, at which height, under which rule. */
    public record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    public static void register(EntityType<?> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    @Nullable
    public static Data get(EntityType<?> type) {
        return DATA.get(type);
    }

    /** Whether the type may spawn at the position for that reason; types with no placement always may. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean checkSpawnRules(EntityType<?> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos,
            RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate) data.predicate()).test(type, level, reason, pos, random);
    }

    /** On the ground or in water. */
    public enum Type { ON_GROUND, IN_WATER }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
