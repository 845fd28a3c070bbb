/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world;

/** A hand. */
public enum InteractionHand { MAIN_HAND, OFF_HAND }
