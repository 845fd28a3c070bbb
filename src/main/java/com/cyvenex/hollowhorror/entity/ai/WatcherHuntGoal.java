/*
 * Drives a HUNTING watcher toward a live target, claiming MOVE and LOOK and returning true from
 * m_183429_. m_8056_ clears repathDelay and sets m_21561_ to true; m_8041_ sets it to false and
 * stops navigation. Each call aims the look control at the target and holds position while
 * isScreaming(). Otherwise it repaths on a short randomized countdown, using a speed chosen from
 * isAttacking(), and then starts an attack when canStartAttack allows.
 */
package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.WatcherEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Hunting state: chases the target, slows down while attacking, stands
 * still while screaming, and starts an attack when it can.
 */
public class WatcherHuntGoal extends Goal {

    /** Chase speed while not attacking. */
    private static final double CHASE_SPEED = 1.3;
    /**
     * Speed used while isAttacking() is true.
     */
    private static final double SWING_SPEED = 0.5;

    private final WatcherEntity watcher;
    private int repathDelay;

    public WatcherHuntGoal(WatcherEntity watcher) {
        this.watcher = watcher;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = watcher.m_5448_();
        return watcher.getWatcherState() == WatcherEntity.State.HUNTING
                && target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        // The same test decides continuing, so the goal ends when the state leaves HUNTING, the
        // target is cleared, or m_6084_ returns false.
        return m_8036_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        repathDelay = 0;
        watcher.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        watcher.m_21561_(false);
        watcher.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = watcher.m_5448_();
        if (target == null) return;
        watcher.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // while it screams it stands its ground
        if (watcher.isScreaming()) {
            // repathDelay is not decremented while screaming, so the countdown resumes where it
            // stopped.
            watcher.m_21573_().m_26573_();
            return;
        }

        if (--repathDelay <= 0) {
            repathDelay = 4 + watcher.m_217043_().m_188503_(4);
            // The speed is read only when repathing. A change in isAttacking() therefore takes
            // effect at the next repath, which comes at once after m_8056_ because repathDelay is
            // zero then.
            watcher.m_21573_().m_5624_(target, watcher.isAttacking() ? SWING_SPEED : CHASE_SPEED);
        }

        // The attack check runs after movement and is skipped while screaming because of the early
        // return.
        if (watcher.canStartAttack(target)) {
            watcher.startAttack();
        }
    }
}
