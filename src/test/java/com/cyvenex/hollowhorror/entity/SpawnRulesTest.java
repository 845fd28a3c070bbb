/*
 * Asks the registered placement checks directly, with a fixed random seed, whether a Watcher or a
 * Drowned Visitor may spawn at one position. Before each check the night level is changed to suit
 * the case, with a roof, a second Watcher or water. A spawn-egg case shows that the rules block
 * only natural spawns.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;

/** The natural spawn rules, as registered at SpawnPlacementRegisterEvent, at night. */
class SpawnRulesTest extends ServerSideTest {
    @ParameterizedTest(name = "{0} {1}, {2} -> {3}")
    @CsvSource({
            "watcher, NATURAL, open sky, true",
            "watcher, NATURAL, roof, false",
            "watcher, NATURAL, another watcher near, false",
            "watcher, SPAWN_EGG, roof, true",
            "drowned_visitor, NATURAL, open sky, false",
            "drowned_visitor, NATURAL, water, true",
    })
    void rulesDecideFromTheLevel(String creature, MobSpawnType reason, String place, boolean allowed) {
        // The creature, reason and place together name the world folder, so no two cases share
        // one.
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve(creature + reason + place), 4);
        ServerLevel level = server.m_129783_();
        BlockPos pos = new BlockPos(0, 1, 0);
        // "open sky" falls through to the default branch and leaves the night level as it was
        // made.
        switch (place) {
            case "roof" -> level.m_7731_(pos.m_6625_(-5), Blocks.f_50069_.m_49966_(), 3);
            case "another watcher near" -> {
                WatcherEntity other = ModEntities.WATCHER.get().m_20615_(level);
                // Even 40 blocks along x counts as near enough to stop a second Watcher from
                // spawning naturally.
                other.m_7678_(40.5, 1, 0.5, 0, 0);
                level.m_7967_(other);
            }
            case "water" -> {
                // Water is placed both at the spawn position and in the block below it; with that,
                // the Visitor's NATURAL check passes.
                level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                level.m_7731_(pos.m_7495_(), Blocks.f_49990_.m_49966_(), 3);
            }
            default -> { }
        }
        // Any creature other than "watcher" is checked as the Drowned Visitor.
        EntityType<?> type = creature.equals("watcher") ? ModEntities.WATCHER.get() : ModEntities.DROWNED_VISITOR.get();
        // Seed 2 rolls 5 of 0..7 (dark enough under the night sky) and then 0 of 0..2 (the Visitor's rarity).
        assertEquals(allowed, SpawnPlacements.checkSpawnRules(type, level, reason, pos, RandomSource.m_216335_(2)));
    }
}
