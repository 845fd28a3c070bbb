/*
 * For each decoy chance, places a Mimic at (0.5, 1, 0.5) and a lone player at (12.5, 0.5), calls
 * once and reads the first packet the player got. With chance 0 the sob must come from the Mimic's
 * own z; with chance 1 it must come 6 to 10 blocks aside along z. After the Mimic remembers a cow,
 * a second call must send the cow's sound.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;

/** The Mimic's call reaches a lone player from the Mimic itself, or from a decoy spot off to one side. */
class MimicEntityTest extends ServerSideTest {
    @ParameterizedTest(name = "decoy chance {0}")
    @ValueSource(doubles = {0.0, 1.0})
    void callsFromItselfOrADecoySpot(double decoyChance) {
        // The config value is set before the world is built and stays set after the test.
        HorrorConfig.MIMIC_DECOY_CHANCE.set(decoyChance);
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world-" + decoyChance), 14);
        MimicEntity mimic = ModEntities.MIMIC.get().m_20615_(server.m_129783_());
        mimic.m_7678_(0.5, 1, 0.5, 0, 0);
        server.m_129783_().m_7967_(mimic);
        ServerPlayer player = TestWorlds.player(server, 12.5, 0.5, 90);

        mimic.call();
        // poll returns the oldest queued packet; the cast requires the call's sound to be the
        // first packet sent to this player.
        ClientboundSoundPacket sob = (ClientboundSoundPacket) player.f_8906_.poll();
        assertEquals(ModSounds.MIMIC_SOB.get(), sob.sound(), "nothing heard yet: it sobs");
        double sideways = Math.abs(sob.z() - mimic.m_20189_());
        // x must match the Mimic, so any decoy offset lies only along z, across the line toward
        // the player at x 12.5.
        assertEquals(mimic.m_20185_(), sob.x(), 1.0E-6, "never from the listener's side");
        // sideways is the z distance between the sound and the Mimic: 0 without a decoy, 6 to 10
        // with one.
        if (decoyChance == 0.0) assertEquals(0.0, sideways, 1.0E-6);
        else assertTrue(sideways >= 6.0 && sideways <= 10.0, "decoy 6-10 blocks aside: " + sideways);

        // After the Mimic remembers a cow type, the next call must send the cow's sound instead of
        // the sob.
        mimic.remember(EntityType.f_20557_);
        mimic.call();
        assertEquals(SoundEvents.f_11830_, ((ClientboundSoundPacket) player.f_8906_.poll()).sound(), "imitates the cow it heard");
    }
}
