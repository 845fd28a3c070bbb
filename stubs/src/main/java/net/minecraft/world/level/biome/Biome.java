/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;

/** A biome: the monsters that may spawn in it naturally, each with its weight and group size. */
public class Biome {
    private final List<SpawnerData> monsterSpawns = new ArrayList<>();

    public List<SpawnerData> getMonsterSpawns() {
        return monsterSpawns;
    }

    /** A type that may spawn, how likely against the others, in groups of minCount to maxCount. */
    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
    }
}
