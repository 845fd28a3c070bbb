/*
 * Checks that Stalkers keep their memory of players in StalkerMemory, which belongs to the server
 * and not to a single Stalker. Two arrow hits from one player make Stalkers prefer to ambush that
 * player. The memory is filled almost to MAX_PLAYERS first, so that after a restart a stranger
 * forces one record out, and the test checks which record goes.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.world.StalkerMemory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Arrow;

/** The Stalkers' memory of a player is the server's: it outlives a restart, game time included. */
class StalkerEntityTest extends ServerSideTest {
    /**
     * Each call spawns a new Stalker, so what a fresh Stalker knows can only come from the shared
     * memory.
     */
    private static StalkerEntity stalker(MinecraftServer server) {
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(server.m_129783_());
        stalker.m_7678_(0.5, 1, 10.5, 0, 0);
        server.m_129783_().m_7967_(stalker);
        return stalker;
    }

    @Test
    void memoryOfRangedHitsSurvivesARestart() {
        Path world = gameDir.resolve("world");
        MinecraftServer first = TestWorlds.nightWithFloor(world, 4);
        TestWorlds.tick(first, 10);
        // Adds MAX_PLAYERS - 1 records for random players at the current game time, leaving one
        // slot free for the real player.
        for (int i = 1; i < StalkerMemory.MAX_PLAYERS; i++) StalkerMemory.get(first).of(UUID.randomUUID(), first.m_129783_().m_46467_());
        // Ten more ticks make the real player's record newer than the random ones, so they are
        // never the stalest.
        TestWorlds.tick(first, 10);
        ServerPlayer player = TestWorlds.player(first, 0.5, 0.5, 0);
        StalkerEntity stalker = stalker(first);
        for (int i = 0; i < 2; i++) {
            // f_19802_ is zeroed before each of the two hits.
            stalker.f_19802_ = 0;
            // The damage source is an Arrow shot by the player, so both hits count as ranged.
            stalker.m_6469_(first.m_129783_().m_269111_().m_269418_(new Arrow(first.m_129783_(), player), player), 1.0F);
        }
        // Two ranged hits are enough to make ambush the preferred approach.
        assertTrue(stalker.prefersAmbush(player));
        first.stopServer();

        // The new server is built on the same world folder, so it loads what the first server
        // saved, game time included.
        MinecraftServer second = TestWorlds.nightWithFloor(world, 4);
        ServerPlayer again = TestWorlds.player(second, 0.5, 0.5, 0);
        assertTrue(stalker(second).prefersAmbush(again), "after the restart Stalkers still lie in ambush for this player");
        // The stranger has no record; asking about them needs a slot in the full memory.
        assertFalse(stalker(second).prefersAmbush(second.addPlayer("alex")), "a stranger is approached in the open");
        // The slot went to one of the random records, the oldest, while the real player's record
        // is kept.
        assertTrue(stalker(second).prefersAmbush(again), "the full memory forgot its stalest record for the stranger, not this player");
    }
}
