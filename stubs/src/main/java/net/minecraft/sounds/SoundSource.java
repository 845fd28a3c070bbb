/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource { MASTER, HOSTILE, NEUTRAL, PLAYERS }
