/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen.presets;

/** A kind of world to create. */
public record WorldPreset(boolean flat) {
    public WorldDimensions m_247748_() {
        return new WorldDimensions(flat);
    }
}
