/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Walks a mob along a straight path to its goal through the move control. A path is made when
 * the goal lies within the mob's follow range (plus 16); it ends when the mob arrives, or when
 * it has made no progress for three seconds.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private Vec3 goal;
    private double speedModifier;
    private boolean canFloat;
    private int stuckTicks;
    private double lastDistance;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        Vec3 target = new Vec3(x, y, z);
        double range = mob.m_21133_(Attributes.f_22277_) + 16.0;
        if (target.m_82557_(mob.m_20182_()) > range * range || !canReach(target)) {
            goal = null;
            return false;
        }
        goal = target;
        speedModifier = speed;
        stuckTicks = 0;
        lastDistance = Double.MAX_VALUE;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    /** Whether a path may end there; ground paths need somewhere to stand. */
    protected boolean canReach(Vec3 target) {
        return true;
    }

    public boolean m_26571_() {
        return goal == null;
    }

    public void m_26573_() {
        goal = null;
    }

    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public void tick() {
        if (goal == null) return;
        double dx = goal.f_82479_ - mob.m_20185_(), dz = goal.f_82481_ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double reach = Math.max(0.5, mob.m_20205_() / 2.0);
        if (horizontal < reach && Math.abs(goal.f_82480_ - mob.m_20186_()) < 1.5 + (vertical() ? 0 : 1)) {
            goal = null;
            return;
        }
        double distance = goal.m_82554_(mob.m_20182_());
        if (distance < lastDistance - 0.01) {
            stuckTicks = 0;
            lastDistance = distance;
        } else if (++stuckTicks > 60) {
            goal = null;
            return;
        }
        mob.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, speedModifier);
    }

    /** Whether it moves up and down freely (flying, swimming) rather than along the ground. */
    protected boolean vertical() {
        return false;
    }
}
