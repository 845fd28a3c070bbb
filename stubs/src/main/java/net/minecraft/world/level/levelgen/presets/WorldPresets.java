/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** World preset keys. */
public final class WorldPresets {
    public static final ResourceKey<WorldPreset> NORMAL = ResourceKey.create(Registries.f_256729_, new ResourceLocation("normal"));
    public static final ResourceKey<WorldPreset> f_226438_ = ResourceKey.create(Registries.f_256729_, new ResourceLocation("flat"));

    private WorldPresets() {}
}
