/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.sounds.SoundEvent;

/** The game's registries, in the order the loader fills them. */
public final class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = IForgeRegistry.create("sound_event");

    /** Every registry, in registration order. */
    public static final List<IForgeRegistry<?>> ALL = List.of(SOUND_EVENTS);

    private ForgeRegistries() {}
}
