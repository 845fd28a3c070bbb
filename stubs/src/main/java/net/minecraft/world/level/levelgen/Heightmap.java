/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen;

/** Holds the kinds of column height. */
public final class Heightmap {
    private Heightmap() {}

    /** What counts as the top of a column: any motion-blocking block, or any but leaves. */
    public enum Types { MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
