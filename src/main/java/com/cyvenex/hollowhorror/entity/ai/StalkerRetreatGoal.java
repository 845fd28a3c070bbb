/*
 * Backs a RETREATING stalker away from its target until retreatOver() returns true, then switches
 * it to WATCHING. While the target is missing or farther than SAFE_DISTANCE, navigation is stopped
 * instead of given a new path. New paths are picked at most once every 20 calls, or sooner when
 * navigation reports m_26571_ true.
 */
package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.StalkerEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/** Backs away from its target until it is far enough or the retreat is over. */
public class StalkerRetreatGoal extends Goal {

    /**
     * Compared with the m_20270_ distance to the threat. At exactly 28.0 the stalker still keeps
     * moving away; only a greater distance stops it.
     */
    private static final double SAFE_DISTANCE = 28.0;

    private final StalkerEntity stalker;
    private int repathDelay;

    public StalkerRetreatGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return stalker.getStalkerState() == StalkerEntity.State.RETREATING;
    }

    @Override
    public void m_8037_() {
        if (stalker.retreatOver()) {
            // retreat over: back to watching
            stalker.setStalkerState(StalkerEntity.State.WATCHING);
            return;
        }
        LivingEntity threat = stalker.m_5448_();
        if (threat == null || stalker.m_20270_(threat) > SAFE_DISTANCE) {
            // No path is started here and repathDelay is left unchanged, so a threat that comes
            // back within range is handled by the countdown below.
            stalker.m_21573_().m_26573_();
            return;
        }
        if (--repathDelay > 0 && !stalker.m_21573_().m_26571_()) return;
        repathDelay = 20;
        // This point is reached only with a non-null threat no farther than SAFE_DISTANCE.
        Vec3 away = DefaultRandomPos.m_148407_(stalker, 20, 7, threat.m_20182_());
        if (away != null) {
            stalker.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.5);
        }
    }
}
