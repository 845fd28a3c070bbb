/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.item;

/** How rare an item is (its name colour). */
public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
