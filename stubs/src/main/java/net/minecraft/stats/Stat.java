/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.stats;

/** One statistic: a type and the thing it counts. */
public record Stat<T>(StatType<T> type, T value) {
}
