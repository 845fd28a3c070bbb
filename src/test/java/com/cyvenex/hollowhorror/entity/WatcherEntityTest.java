package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.io.TempDir;

import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The Watcher's relocations-to-hunt rule, in a ticking level at night. */
class WatcherEntityTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        ModLoader.start(Dist.DEDICATED_SERVER, gameDir);
    }

    @ParameterizedTest(name = "{0} relocations, player facing yaw {1} -> {2}")
    @CsvSource({
            "4, 90, HUNTING",   // enough relocations, unobserved within huntTriggerDistance
            "3, 90, STALKING",  // one relocation short
            "4, -90, STALKING", // enough, but the player is looking at it
    })
    void enoughUnseenRelocationsStartAHunt(int relocations, float playerYaw, WatcherEntity.State expected) {
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world-" + relocations + "-" + playerYaw));
        ServerLevel level = server.m_129783_();
        level.m_8615_(18000);
        for (int x = -3; x <= 14; x++) {
            for (int z = -3; z <= 3; z++) level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), 3);
        }
        ServerPlayer player = server.addPlayer("steve");
        player.m_7678_(0.5, 1, 0.5, playerYaw, 0);
        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level);
        watcher.m_7678_(10.5, 1, 0.5, 90, 0);
        level.m_7967_(watcher);
        watcher.m_6710_(player);
        for (int i = 0; i < relocations; i++) watcher.onRelocated(player);

        for (int tick = 0; tick < 20; tick++) server.tickServer();

        assertEquals(expected, watcher.getWatcherState());
    }
}
