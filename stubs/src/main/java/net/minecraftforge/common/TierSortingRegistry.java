/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.common;

import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Which tier a block needs: obsidian needs diamond (level 3), diamond ore iron (level 2), any
 * other block mined by a tool needs nothing more than wood (level 0).
 */
public final class TierSortingRegistry {
    private TierSortingRegistry() {}

    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        // Forge decides this from block tags instead.
        int needed = state.m_60713_(Blocks.f_50080_) ? 3 : state.m_60713_(Blocks.f_50089_) ? 2 : 0;
        return tier.m_6604_() >= needed;
    }
}
