/*
 * Builds small test servers: a main level with its time set to 18000 and a square stone floor at y
 * 0, a player placed on it, and a loop that runs a number of server ticks. Callers build the world
 * first, then add creatures and players, then tick.
 */
package com.cyvenex.hollowhorror;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.block.Blocks;

/** Small worlds for the creatures' JUnit tests: a stone floor at y 0, at midnight. */
public final class TestWorlds {
    private TestWorlds() {}

    public static MinecraftServer nightWithFloor(Path folder, int radius) {
        MinecraftServer server = new MinecraftServer(folder);
        ServerLevel level = server.m_129783_();
        level.m_8615_(18000);
        // A radius r covers -r to r on both axes, (2r+1)² blocks; radius 8 gives 17 by 17, 289
        // blocks.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), 3);
        }
        return server;
    }

    /** A connected player standing on the floor, facing the yaw. */
    public static ServerPlayer player(MinecraftServer server, double x, double z, float yaw) {
        ServerPlayer player = server.addPlayer("steve");
        // The player gets its own packet listener, so tests can poll the packets sent to it.
        player.f_8906_ = new ServerGamePacketListenerImpl(player);
        // Placing the player at y 1 stands it on top of the floor blocks at y 0.
        player.m_7678_(x, 1, z, yaw, 0);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
