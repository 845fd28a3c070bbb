/*
 * Checks that a charged scream reaches only the players inside its radius. One Screamer is given
 * the near player as its target and made to charge, the server ticks until the scream is due, and
 * then the near and far players' effects are compared.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;

/** The scream reaches the players within effectRadius (16) and no one beyond it. */
class ScreamerEntityTest extends ServerSideTest {
    @Test
    void screamAffectsPlayersInRangeOnly() {
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world"), 32);
        ScreamerEntity screamer = ModEntities.SCREAMER.get().m_20615_(server.m_129783_());
        screamer.m_7678_(0.5, 1, 0.5, 0, 0);
        server.m_129783_().m_7967_(screamer);
        // The near player stands 10 blocks from the Screamer along the first coordinate, inside
        // the radius of 16; the far one stands 30 blocks off along the second, outside it.
        ServerPlayer near = TestWorlds.player(server, 10.5, 0.5, 90);
        ServerPlayer far = TestWorlds.player(server, 0.5, 30.5, 180);
        screamer.m_6710_(near);

        screamer.startCharging();
        // Six ticks beyond CHARGE_TICKS leave room for the scream to fire once the charge ends.
        TestWorlds.tick(server, ScreamerEntity.CHARGE_TICKS + 6);

        assertTrue(near.m_21023_(MobEffects.f_19604_) && near.m_21023_(MobEffects.f_216964_));
        // Amplifier 0 is the first level, so 1 is Slowness II.
        assertEquals(1, near.getEffect(MobEffects.f_19597_).getAmplifier(), "Slowness II");
        // Six seconds at 20 ticks a second is 120 ticks; the delta of 10 allows for ticks that
        // pass after the effect is applied.
        assertEquals(120, near.getEffect(MobEffects.f_19597_).getDuration(), 10, "for effectSeconds (6 s)");
        assertFalse(far.m_21023_(MobEffects.f_19604_) || far.m_21023_(MobEffects.f_19597_) || far.m_21023_(MobEffects.f_216964_));
    }
}
