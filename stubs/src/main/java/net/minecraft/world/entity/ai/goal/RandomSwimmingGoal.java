/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Swims to random spots in water. */
public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Override
    @Nullable
    protected Vec3 getPosition() {
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_20183_().m_7918_(mob.m_217043_().m_188503_(21) - 10, mob.m_217043_().m_188503_(15) - 7,
                    mob.m_217043_().m_188503_(21) - 10);
            if (!mob.m_9236_().m_6425_(pos).isEmpty()) return Vec3.m_82512_(pos);
        }
        return null;
    }
}
