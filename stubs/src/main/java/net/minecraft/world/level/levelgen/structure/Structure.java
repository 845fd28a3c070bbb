/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen.structure;

/** A generated structure kind. */
public abstract class Structure {
}
