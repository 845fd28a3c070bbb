/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

/** The data packs and features a world enables; the stand-in has one: the default. */
public record WorldDataConfiguration(String name) {
    /**
     * Minecraft's holds data packs and feature flags; this stub holds only a name.
     */
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration("vanilla");
}
