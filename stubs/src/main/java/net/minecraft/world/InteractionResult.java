/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world;

/** The outcome of using something. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;
}
