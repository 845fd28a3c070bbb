package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Quick walk-in melee driven by a {@link TimedAttack}: chase the target,
 * then start the swing once it's in range; the chase slows down while an
 * attack is active.
 */
public class AnimatedMeleeGoal extends Goal {

    private final HorrorMonster mob;
    private final Supplier<TimedAttack> attackSupplier;
    private final BooleanSupplier active;
    private final double chaseSpeed;
    private final Runnable onSwing;
    private int repathDelay;

    /**
     * @param attack     supplies the attack currently in use
     * @param active     extra condition for the goal to run
     * @param chaseSpeed speed while walking in; slowed while an attack is active
     * @param onSwing    extra effect on swing start
     */
    public AnimatedMeleeGoal(HorrorMonster mob, Supplier<TimedAttack> attack, BooleanSupplier active, double chaseSpeed,
                             Runnable onSwing) {
        this.mob = mob;
        this.attackSupplier = attack;
        this.active = active;
        this.chaseSpeed = chaseSpeed;
        this.onSwing = onSwing;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && active.getAsBoolean();
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        repathDelay = 0;
        mob.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        mob.m_21561_(false);
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        TimedAttack attack = attackSupplier.get();
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--repathDelay <= 0) {
            repathDelay = 4 + mob.m_217043_().m_188503_(4);
            mob.m_21573_().m_5624_(target, attack.isActive() ? chaseSpeed * 0.35 : chaseSpeed);
        }
        // the swing starts once the attack is ready and the target is in reach and in sight
        if (attack.ready() && attack.inReach(mob, target, 0.0) && mob.m_142582_(target)) {
            attack.start();
            onSwing.run();
        }
    }
}
