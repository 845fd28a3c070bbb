/*
 * Moves a FLEEING skinwalker away from its current target, or toward a position picked without a
 * reference point when it has no target. Each call first tries tryRedisguise and stops there if
 * that returns true. Paths are recomputed at most once every 20 calls, or sooner when navigation
 * reports m_26571_ true.
 */
package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.SkinwalkerEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/** Runs away from its target while fleeing, until it can disguise again. */
public class SkinwalkerFleeGoal extends Goal {

    private final SkinwalkerEntity walker;
    private int repathDelay;

    public SkinwalkerFleeGoal(SkinwalkerEntity walker) {
        this.walker = walker;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return walker.getSkinwalkerState() == SkinwalkerEntity.State.FLEEING;
    }

    @Override
    public void m_8037_() {
        // back into disguise as soon as it can
        if (walker.tryRedisguise()) return;
        // repathDelay starts at zero, so the first call picks a destination. After it is set to
        // 20, the next 19 calls count down and return while pathing, and the 20th picks a new one.
        if (--repathDelay > 0 && !walker.m_21573_().m_26571_()) return;
        repathDelay = 20;
        LivingEntity threat = walker.m_5448_();
        // With a threat, the point is chosen from the threat's m_20182_ position by m_148407_;
        // otherwise m_148403_ is used.
        Vec3 away = threat != null
                ? DefaultRandomPos.m_148407_(walker, 20, 7, threat.m_20182_())
                : DefaultRandomPos.m_148403_(walker, 20, 7);
        // A null result leaves no new path. If navigation already reports m_26571_ true, the next
        // call tries again.
        if (away != null) walker.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.6);
    }
}
