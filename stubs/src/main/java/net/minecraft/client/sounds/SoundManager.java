/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays sounds; the stand-in has no audio device, so playing logs the sound and keeps it in a list. */
public class SoundManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<SoundInstance> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        LOGGER.info("Playing sound {} (volume {}, pitch {})", sound.getLocation(), sound.getVolume(), sound.getPitch());
    }

    public List<SoundInstance> getPlayed() {
        return played;
    }
}
