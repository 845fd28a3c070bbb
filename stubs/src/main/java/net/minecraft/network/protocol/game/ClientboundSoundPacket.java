/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.network.protocol.game;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** Tells a client to play a sound at a place. */
public record ClientboundSoundPacket(SoundEvent sound, SoundSource source, double x, double y, double z, float volume,
        float pitch) {
}
