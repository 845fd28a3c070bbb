/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

/** The spawn group an entity type belongs to. */
public enum MobCategory { MONSTER, CREATURE, MISC }
