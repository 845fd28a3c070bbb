/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.pathfinder;

/** Kinds of path node, each with a cost a mob can set. */
public enum BlockPathTypes { WALKABLE, WATER }
