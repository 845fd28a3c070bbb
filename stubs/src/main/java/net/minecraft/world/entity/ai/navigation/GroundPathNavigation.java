/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Paths along the ground: the goal must be above something solid within a few blocks, or in water. */
public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean canReach(Vec3 target) {
        BlockPos pos = BlockPos.m_274446_(target);
        for (int i = 0; i < 4; i++, pos = pos.m_7495_()) {
            if (level.m_8055_(pos.m_7495_()).m_280296_() || !level.m_6425_(pos).isEmpty()) return true;
        }
        return false;
    }
}
