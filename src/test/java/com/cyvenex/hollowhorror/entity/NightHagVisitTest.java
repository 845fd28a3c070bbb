/*
 * A sleeper's visit, checked as the game starts it. With the hag chance at 1.0, sleeping for 60
 * ticks must wake the player and put exactly one hag 3 to 5 blocks from the bed. It must also
 * store the visit day and tell the player over the hotbar. A second sleep the same night brings no
 * hag. Once the time is pushed forward by HAG_MIN_DAYS days, sleeping brings a hag again.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.config.HorrorConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;

/** The Night Hag's visit as the game starts it: a sleeper's tick 60, then the cooldown in days. */
class NightHagVisitTest extends ServerSideTest {
    private static List<NightHagEntity> sleepUntilTick60(MinecraftServer server, ServerPlayer player, BlockPos bed) {
        player.startSleeping(bed);
        TestWorlds.tick(server, 60);
        // Looks for hags within 6 blocks of the bed block's box, once the 60 ticks have run.
        return server.m_129783_().m_45976_(NightHagEntity.class, new AABB(bed).m_82400_(6));
    }

    @Test
    void visitsASleeperAtTick60ThenNotAgainForDays() {
        HorrorConfig.HAG_CHANCE.set(1.0);
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world"), 10);
        ServerPlayer player = TestWorlds.player(server, 0.5, 0.5, 0);
        BlockPos bed = new BlockPos(0, 1, 0);

        List<NightHagEntity> hags = sleepUntilTick60(server, player, bed);
        assertFalse(player.m_5803_(), "woken");
        assertEquals(1, hags.size());
        double distance = Math.sqrt(hags.get(0).m_20275_(0.5, hags.get(0).m_20186_(), 0.5));
        // The distance is measured in the horizontal plane, since the hag's own y is used; the
        // window of 2.5 to 5.5 leaves half a block of slack around 3 to 5.
        assertTrue(distance >= 2.5 && distance <= 5.5, "3 to 5 blocks from the bed: " + distance);
        // The day index is the time divided by 24000; the stored value must be one more than it.
        long today = server.m_129783_().m_46468_() / 24000L;
        assertEquals(today + 1, player.getPersistentData().m_128454_("hollowhorror:last_hag_visit_day"));
        // Drains every queued packet until poll returns null; any overlay system chat with exactly
        // this text passes.
        assertTrue(Stream.generate(player.f_8906_::poll).takeWhile(Objects::nonNull).anyMatch(p -> p instanceof ClientboundSystemChatPacket chat
                && chat.overlay() && chat.content().getString().equals("You wake, but you cannot move...")), "told over the hotbar, on the client");
        hags.get(0).m_146870_();

        // Still the same night: the player sleeps through the 60 ticks with no hag nearby.
        assertTrue(sleepUntilTick60(server, player, bed).isEmpty(), "no second visit the same night");
        assertTrue(player.m_5803_());
        player.m_6145_(true, true);

        // Moves the time forward by HAG_MIN_DAYS whole days of 24000 ticks; a value of 3 would add
        // 72000.
        server.m_129783_().m_8615_(server.m_129783_().m_46468_() + HorrorConfig.HAG_MIN_DAYS.get() * 24000L);
        assertEquals(1, sleepUntilTick60(server, player, bed).size(), "visited again once the days have passed");
    }
}
