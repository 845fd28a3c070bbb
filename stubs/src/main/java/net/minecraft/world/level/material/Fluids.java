/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

/** The fluids: none, water and lava. */
public final class Fluids {
    /**
     * Minecraft also has flowing water and flowing lava; this stub has neither.
     */
    public static final Fluid EMPTY = new Fluid("minecraft:empty", Set.of());
    public static final Fluid WATER = new Fluid("minecraft:water", Set.of(FluidTags.f_13131_));
    public static final Fluid LAVA = new Fluid("minecraft:lava", Set.of(FluidTags.f_13132_));

    private Fluids() {}
}
