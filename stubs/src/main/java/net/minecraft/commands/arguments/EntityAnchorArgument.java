/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.commands.arguments;

/** Holds the anchor points of an entity. */
public final class EntityAnchorArgument {
    private EntityAnchorArgument() {}

    /** Where on an entity a look starts: its feet or its eyes. */
    public enum Anchor { FEET, EYES }
}
