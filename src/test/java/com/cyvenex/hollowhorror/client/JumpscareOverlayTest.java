/*
 * Spawns a Watcher ten blocks from a client's player and damages it on the server, with the player
 * as the source, then ticks the client once. It then checks the overlay flag, the last sound
 * played, one rendered pixel and the camera roll. The second test switches the Watcher jumpscare
 * off in ClientConfig and restores it in finally, because that config is shared by every test in
 * this JVM.
 */
package com.cyvenex.hollowhorror.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ClientSideTest;
import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.entity.WatcherEntity;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A Watcher's scream on the server reaches the client as a jumpscare: sound, darkened frame, shake, then gone. */
class JumpscareOverlayTest extends ClientSideTest {
    private static final String STING = "hollowhorror:entity.watcher.sting";

    /** A client in a new world, night, hit by a Watcher's scream; returns the client after one tick. */
    private static Minecraft screamedAt(String world) {
        Minecraft minecraft = new Minecraft(gameDir.toFile());
        minecraft.m_231466_().m_233133_(null, world);
        ServerPlayer player = player(minecraft);
        ServerLevel level = player.m_284548_();
        level.m_8615_(18000);
        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level);
        watcher.m_7678_(10, 0, 0, 0, 0);
        level.m_7967_(watcher);
        // The tests rely on one point of damage from the player to start the scream; the single
        // client tick after it delivers the jumpscare.
        watcher.m_6469_(level.m_269111_().m_269075_(player), 1.0F);
        minecraft.tick();
        return minecraft;
    }

    private static int centrePixel(Minecraft minecraft) {
        minecraft.renderFrame(0.0F);
        // Renders a frame, then masks off the alpha byte so the pixel compares with a 24-bit
        // colour.
        return minecraft.m_91385_().getImage().getRGB(427, 240) & 0xFFFFFF;
    }

    @Test
    void aScreamPlaysDarkensShakesAndEnds() {
        Minecraft minecraft = screamedAt("scream");
        assertTrue(JumpscareOverlay.isActive());
        assertEquals(STING, minecraft.m_91106_().getPlayed().get(minecraft.m_91106_().getPlayed().size() - 1).getLocation().toString());
        // The colour this pixel shows when no overlay is drawn.
        int background = 0x7FA0C8;
        assertNotEquals(background, centrePixel(minecraft), "the overlay draws over the frame");
        // Index 2 of the camera angles must be non-zero while the jumpscare runs; the message
        // calls it the roll.
        assertNotEquals(0.0F, minecraft.getCameraAngles()[2], "the camera rolls");

        // After exactly the jumpscare's duration in client ticks, the overlay must be inactive and
        // the pixel back to the background colour.
        for (int i = 0; i < Jumpscare.WATCHER.duration; i++) minecraft.tick();
        assertFalse(JumpscareOverlay.isActive());
        assertEquals(background, centrePixel(minecraft));
    }

    @Test
    void aTypeSwitchedOffPlaysNothing() {
        ClientConfig.WATCHER.set(false);
        try {
            Minecraft minecraft = screamedAt("off");
            assertFalse(JumpscareOverlay.isActive());
            assertTrue(minecraft.m_91106_().getPlayed().stream().noneMatch(s -> s.getLocation().toString().equals(STING)));
        } finally {
            ClientConfig.WATCHER.set(true);
        }
    }
}
