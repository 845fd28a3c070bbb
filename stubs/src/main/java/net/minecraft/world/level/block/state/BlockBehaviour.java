/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

/** Holds the base of block states. */
public abstract class BlockBehaviour {
    private BlockBehaviour() {}

    /** What every block state answers. */
    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block getBlock() {
            return block;
        }

        public boolean m_60713_(Block other) {
            return block == other;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return block.isIn(tag);
        }

        public boolean m_60795_() {
            return block.isAir();
        }

        /** Solid blocks have a full, sturdy face on every side. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            // Ignores level, position and face; Minecraft tests that face of the state's shape.
            return block.isSolid();
        }

        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return block.isOpaque();
        }

        public boolean m_280296_() {
            return block.isSolid();
        }

        public FluidState getFluidState() {
            return block.fluid().defaultFluidState();
        }

        public int getLightEmission() {
            return block.lightEmission();
        }

        @Override
        public String toString() {
            return block.name();
        }
    }
}
