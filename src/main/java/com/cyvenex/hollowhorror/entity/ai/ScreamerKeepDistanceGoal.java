package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.ScreamerEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the target at mid range: it backs off if the target gets too close,
 * advances if it is too far or out of sight, and starts the scream when it can.
 */
public class ScreamerKeepDistanceGoal extends Goal {

    private static final double MIN_DISTANCE = 7.0;
    private static final double MAX_DISTANCE = 12.0;

    private final ScreamerEntity screamer;
    private int repathDelay;

    public ScreamerKeepDistanceGoal(ScreamerEntity screamer) {
        this.screamer = screamer;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = screamer.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8041_() {
        screamer.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = screamer.m_5448_();
        if (target == null || screamer.isRooted()) return;

        screamer.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (screamer.canStartScream(target)) {
            screamer.m_21573_().m_26573_();
            screamer.startCharging();
            return;
        }

        double dist = screamer.m_20270_(target);
        // in reach: a quick swing
        if (screamer.attack().ready() && screamer.attack().inReach(screamer, target, 0.0)) {
            screamer.swing();
        }
        if (--repathDelay > 0) {
            return;
        }
        repathDelay = 10;

        // too close: backs off
        if (dist < MIN_DISTANCE) {
            Vec3 away = DefaultRandomPos.m_148407_(screamer, 10, 5, target.m_20182_());
            if (away != null) screamer.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.25);
            return;
        }

        // too far or out of line of sight: it advances; otherwise it holds position
        if (dist > MAX_DISTANCE || !screamer.m_142582_(target)) {
            screamer.m_21573_().m_5624_(target, 1.0);
        } else {
            screamer.m_21573_().m_26573_();
        }
    }
}
