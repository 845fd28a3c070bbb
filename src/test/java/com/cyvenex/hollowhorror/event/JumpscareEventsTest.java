package com.cyvenex.hollowhorror.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.config.HorrorConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

/** Glimpses: a lone player in the dark at night gets at most one a day, and none by day. */
class JumpscareEventsTest extends ServerSideTest {
    private static int scaresUntil(MinecraftServer server, ServerPlayer player, long dayTime) {
        int scares = 0;
        while (server.m_129783_().m_46468_() < dayTime) {
            server.tickServer();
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
        server.m_129783_().m_8615_(13001);
        ServerPlayer player = TestWorlds.player(server, 0.5, 0.5, 0);

        assertEquals(1, scaresUntil(server, player, 23000), "one glimpse in the night, never a second");
        assertEquals(0, scaresUntil(server, player, 24000 + 12000), "none by day");
    }
}
