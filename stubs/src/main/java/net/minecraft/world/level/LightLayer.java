/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

/** Sky light or block light. */
public enum LightLayer { SKY, BLOCK }
