/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen.presets;

/** The dimensions a world is made with: whether its overworld is superflat. */
public record WorldDimensions(boolean flat) {
}
