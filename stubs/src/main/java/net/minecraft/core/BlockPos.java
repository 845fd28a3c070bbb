/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.util.Mth;

/** A block's position. */
public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274446_(Position p) {
        return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_6625_(int n) {
        return m_7918_(0, -n, 0);
    }

    public BlockPos m_121945_(Direction d) {
        return m_7918_(d.getStepX(), d.getStepY(), d.getStepZ());
    }

    public BlockPos.MutableBlockPos m_122032_() {
        return new MutableBlockPos(x, y, z);
    }

    public BlockPos m_7949_() {
        return this;
    }

    /**
     * The position nearest to {@code center} within the ranges that matches, searching outward
     * shell by shell (horizontal distance first, then up and down alternately).
     */
    public static Optional<BlockPos> m_121930_(BlockPos center, int horizontalRange, int verticalRange, Predicate<BlockPos> test) {
        // Tries every height in the order 0, +1, -1, +2, ... before the next horizontal ring, so
        // with matches at (0, 5, 0) and (1, 0, 0) from the centre this stub returns the first;
        // Minecraft's BlockPos searches in Manhattan-distance order and returns the second.
        for (int r = 0; r <= horizontalRange; r++) {
            for (int i = 0; i <= 2 * verticalRange; i++) {
                int dy = i % 2 == 1 ? (i + 1) / 2 : -(i / 2);
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                        BlockPos p = center.m_7918_(dx, dy, dz);
                        if (test.test(p)) return Optional.of(p);
                    }
                }
            }
        }
        return Optional.empty();
    }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122184_(int dx, int dy, int dz) {
            return m_122178_(x + dx, y + dy, z + dz);
        }

        public MutableBlockPos m_142448_(int y) {
            this.y = y;
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(x, y, z);
        }
    }
}
