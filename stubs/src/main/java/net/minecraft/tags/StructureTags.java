/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

/** Structure tags. */
public final class StructureTags {
    public static final TagKey<Structure> f_215889_ = TagKey.create(Registries.STRUCTURE, new ResourceLocation("village"));

    private StructureTags() {}
}
