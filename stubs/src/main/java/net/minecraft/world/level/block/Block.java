/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * A block kind with the few properties the stand-in's world needs: whether it is solid (has a
 * full collision box and sturdy faces), whether it is opaque (stops light and sight), the light
 * it gives off, the fluid it holds and its tags. One block state per block.
 */
public class Block {
    final String name;
    final boolean solid;
    final boolean opaque;
    final int lightEmission;
    final Fluid fluid;
    final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    public Block(String name, boolean solid, boolean opaque, int lightEmission, Fluid fluid, Set<TagKey<Block>> tags) {
        this.name = name;
        this.solid = solid;
        this.opaque = opaque;
        this.lightEmission = lightEmission;
        this.fluid = fluid;
        this.tags = tags;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public int lightEmission() {
        return lightEmission;
    }

    public Fluid fluid() {
        return fluid;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public boolean isAir() {
        return this == Blocks.f_50016_;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "Block{" + name + "}";
    }

    static Block solid(String name, Set<TagKey<Block>> tags) {
        return new Block(name, true, true, 0, Fluids.EMPTY, tags);
    }
}
