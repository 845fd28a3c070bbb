/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen;

/** A new world's seed and generation switches. */
public record WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
}
