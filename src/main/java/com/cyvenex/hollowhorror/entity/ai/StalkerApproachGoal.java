package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.StalkerEntity;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Creeps towards its player target while unobserved, holds still (or backs
 * off if shy) when watched, waits in ambush if it prefers to, and starts the
 * attack once close enough.
 */
public class StalkerApproachGoal extends Goal {

    private static final double CREEP_SPEED = 0.6;

    private final StalkerEntity stalker;
    private int repathDelay;

    public StalkerApproachGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        StalkerEntity.State state = stalker.getStalkerState();
        boolean stalking = state == StalkerEntity.State.WATCHING
                || state == StalkerEntity.State.STALKING
                || state == StalkerEntity.State.AMBUSHING;
        return stalker.m_5448_() instanceof Player player && player.m_6084_() && stalking;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        if (!(stalker.m_5448_() instanceof Player player)) return;
        double dist = stalker.m_20270_(player);
        boolean observed = ObservationUtil.isInView(player, stalker, ObservationUtil.IN_VIEW_DOT);
        boolean ambush = stalker.prefersAmbush(player);

        stalker.m_21563_().m_24960_(player, 10.0F, 10.0F);
        // Ambushers strike from 4 blocks, others from 6. This is checked first, so distance
        // overrides every other branch.
        if (dist <= (ambush ? 4.0 : 6.0)) {
            stalker.beginAttack(player, true);
            return;
        }
        // Checked before observation, so an ambusher holds still even while watched.
        if (ambush) {
            // motionless where it is: waits for the target to come close
            stalker.setStalkerState(StalkerEntity.State.AMBUSHING);
            stalker.m_21573_().m_26573_();
            return;
        }
        if (observed) {
            stalker.setStalkerState(StalkerEntity.State.WATCHING);
            if (stalker.shyOfGaze(player) && dist < stalker.watchDistance(player)) {
                // skittish: it slips away when you train your eyes on it
                if (--repathDelay <= 0) {
                    repathDelay = 20;
                    // Picks a spot up to 12 blocks across and 5 up or down, away from the player.
                    // On null it tries again 20 ticks later.
                    Vec3 away = DefaultRandomPos.m_148407_(stalker, 12, 5, player.m_20182_());
                    if (away != null) stalker.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.1);
                }
                return;
            }
            // Watched but not shy, or already at watch distance, it stops.
            stalker.m_21573_().m_26573_();
            return;
        }

        // unobserved: it closes in
        stalker.setStalkerState(StalkerEntity.State.STALKING);
        // repathDelay is shared with the retreat branch, so switching branches can carry over a
        // leftover delay.
        if (--repathDelay <= 0) {
            repathDelay = 10;
            stalker.m_21573_().m_5624_(player, CREEP_SPEED);
        }
    }
}
