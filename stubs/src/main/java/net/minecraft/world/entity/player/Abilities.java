/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.player;

/** What a player may do: fly, build instantly (creative), take no damage. */
public class Abilities {
    /**
     * Unlike Minecraft, this keeps no flying or walking speeds.
     */
    public boolean invulnerable;
    public boolean f_35935_;
    public boolean mayfly;
    public boolean f_35937_;
}
