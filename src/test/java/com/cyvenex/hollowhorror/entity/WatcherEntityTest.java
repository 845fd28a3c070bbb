/*
 * Checks the Watcher's rule for starting a hunt: it needs enough relocations, and the player must
 * not be looking at it. Each case spawns a Watcher 10 blocks from the player, targets the player,
 * calls onRelocated a given number of times, ticks the server for 20 ticks and then reads the
 * Watcher's state.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The Watcher's relocations-to-hunt rule, in a ticking level at night. */
class WatcherEntityTest extends ServerSideTest {
    /**
     * Four relocations are the threshold: three stay STALKING, and four fail to start a hunt when
     * the player faces the Watcher.
     */
    @ParameterizedTest(name = "{0} relocations, player facing yaw {1} -> {2}")
    @CsvSource({
            "4, 90, HUNTING",   // enough relocations, unobserved within huntTriggerDistance
            "3, 90, STALKING",  // one relocation short
            "4, -90, STALKING", // enough, but the player is looking at it
    })
    void enoughUnseenRelocationsStartAHunt(int relocations, float playerYaw, WatcherEntity.State expected) {
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world-" + relocations + "-" + playerYaw), 14);
        ServerPlayer player = TestWorlds.player(server, 0.5, 0.5, playerYaw);
        ServerLevel level = server.m_129783_();
        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level);
        // The Watcher is 10 blocks along +x from the player, with yaw 90 so it faces back toward
        // -x. A player at yaw -90 faces +x and so looks at it; at yaw 90 they look away.
        watcher.m_7678_(10.5, 1, 0.5, 90, 0);
        level.m_7967_(watcher);
        watcher.m_6710_(player);
        // The relocations are recorded against this same player before any tick runs.
        for (int i = 0; i < relocations; i++) watcher.onRelocated(player);

        // Twenty ticks give the Watcher time to act on its count.
        TestWorlds.tick(server, 20);

        assertEquals(expected, watcher.getWatcherState());
    }
}
