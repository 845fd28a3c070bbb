/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

/** The registries a world is made from; the stand-in's holds the world presets. */
public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        if (!key.equals(Registries.f_256729_)) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) (Registry<WorldPreset>) presetKey -> new Holder.Reference<>(presetKey,
                new WorldPreset(presetKey.equals(WorldPresets.f_226438_)));
    }
}
