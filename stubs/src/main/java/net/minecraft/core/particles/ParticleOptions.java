/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.core.particles;

/** A particle to send: its type and settings. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
