/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.item;

/** How an item in use is held. */
public enum UseAnim { NONE, DRINK }
