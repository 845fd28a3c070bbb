/*
 * Drives a Skinwalker through its states in a ticking night world. Striking it or turning away
 * from it starts a reveal, and the state reached afterwards is compared with the expected one. The
 * first case checks that the damage dealt decides between hunting and fleeing, and the second
 * checks that the player's facing alone decides whether it reveals.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The Skinwalker drops its skin when struck or turned away from, hunts, and flees when badly hurt. */
class SkinwalkerEntityTest extends ServerSideTest {
    /**
     * Every case spawns a fresh Skinwalker at (0.5, 1, 0.5), so no state carries over between
     * cases.
     */
    private static SkinwalkerEntity skinwalker(MinecraftServer server) {
        SkinwalkerEntity skinwalker = ModEntities.SKINWALKER.get().m_20615_(server.m_129783_());
        skinwalker.m_7678_(0.5, 1, 0.5, 0, 0);
        server.m_129783_().m_7967_(skinwalker);
        return skinwalker;
    }

    @ParameterizedTest(name = "struck for {0} -> {1}")
    @CsvSource({"1, HUNTING", "25, FLEEING"})
    void struckItRevealsThenHuntsOrFlees(float damage, SkinwalkerEntity.State after) {
        // The damage is part of the world folder's name, so each case saves to its own folder.
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("struck-" + damage), 10);
        SkinwalkerEntity skinwalker = skinwalker(server);
        ServerPlayer player = TestWorlds.player(server, 0.5, 5.5, 180);

        skinwalker.m_6469_(server.m_129783_().m_269111_().m_269075_(player), damage);
        // The reveal starts on the hit itself, before any server tick.
        assertEquals(SkinwalkerEntity.State.REVEALING, skinwalker.getSkinwalkerState());
        // Two ticks past REVEAL_TICKS let the reveal finish; a hit of 1 then leads to HUNTING and
        // a hit of 25 to FLEEING.
        TestWorlds.tick(server, SkinwalkerEntity.REVEAL_TICKS + 2);
        assertEquals(after, skinwalker.getSkinwalkerState());
    }

    @ParameterizedTest(name = "player facing yaw {0} -> {1}")
    @CsvSource({"0, REVEALING", "180, DISGUISED"})
    void aPlayerTurningTheirBackMakesItReveal(float yaw, SkinwalkerEntity.State after) {
        // With the chance set to 1.0 the reveal roll cannot fail, so only the player's facing
        // decides the outcome.
        HorrorConfig.SKINWALKER_REVEAL_CHANCE.set(1.0);
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("back-" + yaw), 10);
        SkinwalkerEntity skinwalker = skinwalker(server);
        // The player stands 5 blocks from the Skinwalker along the second coordinate. At yaw 180
        // they face toward -Z and so toward it, and it stays DISGUISED; at yaw 0 their back is to
        // it, and it reveals.
        TestWorlds.player(server, 0.5, 5.5, yaw);

        TestWorlds.tick(server, 21);
        assertEquals(after, skinwalker.getSkinwalkerState());
    }
}
