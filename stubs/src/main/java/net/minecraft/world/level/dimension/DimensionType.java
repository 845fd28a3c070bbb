/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.dimension;

/** A dimension's properties. */
public record DimensionType(boolean f_223549_) {
}
