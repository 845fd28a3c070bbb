/*
 * Each CSV row builds its own world with a floor of radius 8 and sets the row's time. It can add a
 * stone roof at y 8 over the whole floor, then places a wraith at (0.5, 1, 0.5) and runs 60 ticks.
 * The rows cover fading by day under open sky, staying at night, and staying by day under the
 * roof.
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
import net.minecraft.world.level.block.Blocks;

/** A Lantern Wraith fades away by day under open sky, and stays at night or under a roof. */
class LanternWraithEntityTest extends ServerSideTest {
    @ParameterizedTest(name = "time {0}, roof {1} -> removed {2}")
    @CsvSource({"1000, false, true", "18000, false, false", "1000, true, false"})
    void fadesByDayUnderOpenSky(long time, boolean roof, boolean removed) {
        // The folder name joins time and roof, such as "world-1000true", so each row gets a fresh
        // world.
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world-" + time + roof), 8);
        server.m_129783_().m_8615_(time);
        // The roof flag is part of the loop condition, so with false the loop never runs.
        for (int x = -8; roof && x <= 8; x++) {
            for (int z = -8; z <= 8; z++) server.m_129783_().m_7731_(new BlockPos(x, 8, z), Blocks.f_50069_.m_49966_(), 3);
        }
        LanternWraithEntity wraith = ModEntities.LANTERN_WRAITH.get().m_20615_(server.m_129783_());
        wraith.m_7678_(0.5, 1, 0.5, 0, 0);
        server.m_129783_().m_7967_(wraith);

        // The wraith has 60 ticks to fade; removal is checked only after them.
        TestWorlds.tick(server, 60);

        assertEquals(removed, wraith.m_213877_());
    }
}
