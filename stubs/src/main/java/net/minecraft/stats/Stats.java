/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.stats;

import net.minecraft.world.item.Item;

/** The statistic types the mod awards. */
public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("used");

    private Stats() {}
}
