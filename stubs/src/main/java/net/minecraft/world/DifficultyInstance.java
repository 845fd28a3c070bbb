/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world;

/** The difficulty at a place and time. */
public class DifficultyInstance {
    private final Difficulty base;
    private final long levelTime;

    /**
     * Unlike Minecraft, no effective difficulty is derived from these.
     */
    public DifficultyInstance(Difficulty base, long levelTime) {
        this.base = base;
        this.levelTime = levelTime;
    }
}
