/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Structure keys. */
public final class BuiltinStructures {
    public static final ResourceKey<Structure> f_209846_ = ResourceKey.create(Registries.STRUCTURE, new ResourceLocation("mineshaft"));
    public static final ResourceKey<Structure> f_209847_ = ResourceKey.create(Registries.STRUCTURE, new ResourceLocation("mineshaft_mesa"));

    private BuiltinStructures() {}
}
