package com.cyvenex.hollowhorror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod as the loader starts it on a client: registries filled, both configs read. */
class HollowHorrorStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        ModLoader.start(Dist.CLIENT, gameDir);
    }

    @Test
    void registersEverySoundEventUnderItsId() {
        long ours = ForgeRegistries.SOUND_EVENTS.getKeys().stream()
                .filter(k -> k.getNamespace().equals("hollowhorror")).count();
        assertEquals(117, ours);
        assertSame(ModSounds.WATCHER_SCREAM.get(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("hollowhorror", "entity.watcher.scream")));
        assertEquals("hollowhorror:entity.watcher.scream", ModSounds.WATCHER_SCREAM.get().m_11660_().toString());
    }

    @Test
    void configsAreWrittenThenReadBackAndCorrected() throws Exception {
        Path common = gameDir.resolve("config/hollowhorror-common.toml");
        assertTrue(Files.exists(gameDir.resolve("config/hollowhorror-client.toml")));
        assertEquals(1.0, ClientConfig.INTENSITY.get());
        assertEquals(20, HorrorConfig.WATCHER_HUNT_SECONDS.get());

        String edited = Files.readString(common)
                .replace("huntSeconds = 20", "huntSeconds = 42")
                .replace("stareDownTicks = 80", "stareDownTicks = 5")
                .replace("lightReaction = \"FREEZE\"", "lightReaction = \"FLEE\"");
        Files.writeString(common, edited);
        ModLoader.loadConfigs(gameDir);

        assertEquals(42, HorrorConfig.WATCHER_HUNT_SECONDS.get());
        assertEquals(HorrorConfig.LightReaction.FLEE, HorrorConfig.HOLLOW_LIGHT_REACTION.get());
        assertEquals(80, HorrorConfig.WATCHER_STARE_DOWN_TICKS.get(), "out of range: back to its default");
        assertTrue(Files.readString(common).contains("stareDownTicks = 80"), "the corrected value is written back");
    }
}
