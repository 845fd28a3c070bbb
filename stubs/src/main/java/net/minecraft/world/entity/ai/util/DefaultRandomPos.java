/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Random spots a mob can walk to: up to ten tries within the horizontal radius and vertical range,
 * each dropped to the ground below, kept if the mob fits there and its navigation can reach it.
 */
public final class DefaultRandomPos {
    private DefaultRandomPos() {}

    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int radius, int verticalRange) {
        return find(mob, radius, verticalRange, null);
    }

    /** As {@link #m_148403_}, but only in the half-space facing away from {@code avoid}. */
    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int radius, int verticalRange, Vec3 avoid) {
        return find(mob, radius, verticalRange, mob.m_20182_().m_82546_(avoid));
    }

    @Nullable
    private static Vec3 find(PathfinderMob mob, int radius, int verticalRange, @Nullable Vec3 direction) {
        RandomSource random = mob.m_217043_();
        Level level = mob.m_9236_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = random.m_188503_(2 * radius + 1) - radius;
            int dz = random.m_188503_(2 * radius + 1) - radius;
            int dy = random.m_188503_(2 * verticalRange + 1) - verticalRange;
            if (direction != null && dx * direction.f_82479_ + dz * direction.f_82481_ < 0) {
                dx = -dx;
                dz = -dz;
            }
            BlockPos pos = mob.m_20183_().m_7918_(dx, dy, dz);
            for (int i = 0; i < verticalRange && !level.m_8055_(pos.m_7495_()).m_280296_() && level.m_6425_(pos).isEmpty(); i++) {
                pos = pos.m_7495_();
            }
            Vec3 spot = Vec3.m_82539_(pos);
            if (!level.m_45756_(mob, mob.m_6972_(net.minecraft.world.entity.Pose.STANDING).m_20393_(spot))) continue;
            if (level.m_8055_(pos.m_7495_()).m_280296_() || !level.m_6425_(pos).isEmpty()) return spot;
        }
        return null;
    }
}
