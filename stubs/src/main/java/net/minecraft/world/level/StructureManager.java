/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Finds the generated structure a position lies in. The stand-in's levels generate no terrain,
 * hence no structures: every position lies in none.
 */
public class StructureManager {
    public StructureStart m_220488_(BlockPos pos, ResourceKey<Structure> structure) {
        return StructureStart.INVALID_START;
    }

    public StructureStart m_220491_(BlockPos pos, TagKey<Structure> structures) {
        return StructureStart.INVALID_START;
    }
}
