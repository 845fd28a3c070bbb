package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.LostMinerEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Walks ahead of its follower towards the destination, looking back every
 * so often — and if the other one falls behind, it waits for him.
 */
public class MinerLeadGoal extends Goal {

    private static final double WAIT_DISTANCE = 12.0;
    /** Ticks between beckons while waiting. */
    private static final int BECKON_INTERVAL = 80;

    private final LostMinerEntity miner;
    private int repathDelay;
    private int beckonCooldown;

    public MinerLeadGoal(LostMinerEntity miner) {
        this.miner = miner;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return miner.getMinerState() == LostMinerEntity.State.LEADING && miner.m_5448_() != null;
    }

    @Override
    public void m_8056_() {
        repathDelay = 0;
        beckonCooldown = BECKON_INTERVAL;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity follower = miner.m_5448_();
        if (follower == null) return;
        if (beckonCooldown > 0) beckonCooldown--;

        BlockPos dest = miner.getDestination();
        boolean near = dest == null || miner.m_20183_().m_123331_(dest) <= 2.5;
        boolean waiting = miner.m_20270_(follower) > WAIT_DISTANCE;
        if (near || waiting) {
            // arrived, or the follower fell behind: holds still, looks back
            // and beckons periodically
            miner.m_21573_().m_26573_();
            miner.m_21563_().m_24960_(follower, 20.0F, 20.0F);
            if (beckonCooldown <= 0) {
                beckonCooldown = BECKON_INTERVAL;
                miner.beckon();
            }
            return;
        }
        if (--repathDelay <= 0) {
            repathDelay = 10;
            // it advances at a walking pace
            miner.m_21573_().m_26519_(dest.m_123341_() + 0.5, dest.m_123342_(), dest.m_123343_() + 0.5, 0.9);
        }
        // it turns back towards the follower every so often, while it walks
        if (miner.f_19797_ % 40 < 10) miner.m_21563_().m_24960_(follower, 20.0F, 20.0F);
    }
}
