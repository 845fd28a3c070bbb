/*
 * Puts a Lost Miner at (0.5, 1, 0.5), lava at (0, 1, 8) and a player at (8.5, 0.5) facing yaw 90,
 * then runs 20 ticks. After them the miner must be LEADING, with the player as its target and a
 * destination beside the lava. The player is then moved along x relative to the miner, and two
 * ticks later the miner's state must match the row.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

/** The Lost Miner's lead: it notices a player, leads toward lava, then turns on a close follower or lets a far one go. */
class LostMinerEntityTest extends ServerSideTest {
    @ParameterizedTest(name = "follower moves to x {0} -> {1}")
    @CsvSource({"2.0, HOSTILE", "40.0, WANDERING"})
    void leadsTowardLavaThenTurnsOrLetsGo(double followerX, LostMinerEntity.State expected) {
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world-" + followerX), 12);
        // Lava at z 8 on the row just above the floor, within the radius-12 floor.
        BlockPos lava = new BlockPos(0, 1, 8);
        server.m_129783_().m_7731_(lava, Blocks.f_49991_.m_49966_(), 3);
        LostMinerEntity miner = ModEntities.LOST_MINER.get().m_20615_(server.m_129783_());
        miner.m_7678_(0.5, 1, 0.5, 0, 0);
        server.m_129783_().m_7967_(miner);
        ServerPlayer player = TestWorlds.player(server, 8.5, 0.5, 90);

        TestWorlds.tick(server, 20);
        assertEquals(LostMinerEntity.State.LEADING, miner.getMinerState());
        assertSame(player, miner.m_5448_());
        // The destination must give 1 from m_123333_ with the lava block, the spot beside the lava
        // in the message's words.
        assertTrue(miner.getDestination().m_123333_(lava) == 1, "leads to the spot beside the lava: " + miner.getDestination());

        // The follower is moved to the miner's x plus 2 in one row and plus 40 in the other; plus
        // 40 is past the edge of the radius-12 floor.
        player.m_6021_(miner.m_20185_() + followerX, 1, miner.m_20189_());
        // Two ticks are all the miner has to react to the new distance.
        TestWorlds.tick(server, 2);
        assertEquals(expected, miner.getMinerState());
    }
}
