package com.cyvenex.hollowhorror.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.config.HorrorConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

/** Glimpses: a lone player in the dark at night gets at most one a day, and none by day. */
class JumpscareEventsTest extends ServerSideTest {
    /**
     * Ticks until the day time reaches dayTime, counting the mod's packets sent to the player as
     * scares.
     */
    private static int scaresUntil(MinecraftServer server, ServerPlayer player, long dayTime) {
        int scares = 0;
        while (server.m_129783_().m_46468_() < dayTime) {
            server.tickServer();
            // Drained every tick, so each packet is counted once and all others are dropped.
            for (Object p = player.f_8906_.poll(); p != null; p = player.f_8906_.poll()) {
                if (p instanceof SimpleChannel.Packet) scares++;
            }
        }
        return scares;
    }

    @Test
    void oneGlimpseANightAndNoneByDay() {
        HorrorConfig.GLIMPSE_CHANCE.set(1.0);
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world"), 2);
        ServerPlayer player = TestWorlds.player(server, 0.5, 0.5, 0);

        // At 1/12 a check (chance 1.0 a minute, a check each 5 s), a night of 99 checks all but surely brings one.
        int nightsWithOne = 0;
        for (long day = 0; day < 3; day++) {
            // Each night runs from 13001 to 23000 of its day; the time is set, not waited for.
            server.m_129783_().m_8615_(day * 24000 + 13001);
            int scares = scaresUntil(server, player, day * 24000 + 23000);
            assertTrue(scares <= 1, "never a second glimpse in a night");
            nightsWithOne += scares;
        }
        // Two of three nights leaves room for the rare night without one.
        assertTrue(nightsWithOne >= 2, "a glimpse in (almost) every night: " + nightsWithOne);
        // With no time set, this runs on from the last night's 23000 through dawn to 12000 the
        // next day.
        assertEquals(0, scaresUntil(server, player, 3 * 24000 + 12000), "none by day");
    }
}
