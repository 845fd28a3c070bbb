/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

/** An entity's body pose. */
public enum Pose { STANDING, SLEEPING, DYING }
