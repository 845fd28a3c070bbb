package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Stalking: it creeps after the player, freezes when watched from afar,
 * and switches to hunting once close enough.
 */
public class CrawlerStalkGoal extends Goal {

    /** Slow creep: the point is to stay hidden, not to catch up. */
    private static final double CREEP_SPEED = 0.55;

    /** Beyond this distance it freezes while observed. */
    private static final double FREEZE_RANGE = 10.0;

    /**
     * Unobserved, it already switches to hunting from this distance (the
     * observed strike distance is read off the config).
     */
    private static final double UNOBSERVED_STRIKE = 14.0;

    private final CrawlingOneEntity crawler;
    private int repathDelay;

    public CrawlerStalkGoal(CrawlingOneEntity crawler) {
        this.crawler = crawler;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = crawler.m_5448_();
        return target != null && target.m_6084_()
                && crawler.getCrawlerState() == CrawlingOneEntity.State.STALKING;
    }

    @Override
    public boolean m_8045_() {
        // Also ends as soon as the crawler reports hunting.
        return m_8036_() && !crawler.isHunting();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = crawler.m_5448_();
        if (target == null) return;
        crawler.m_21563_().m_24960_(target, 10.0F, 10.0F);

        double dist = crawler.m_20270_(target);
        boolean observed = target instanceof Player player
                && ObservationUtil.isInView(player, crawler, ObservationUtil.IN_VIEW_DOT);
        // Checked before the freeze, so being watched never stops a close-range strike. Non-player
        // targets always count as unobserved and are struck from 14 blocks.
        if (dist <= HorrorConfig.CRAWLER_STRIKE_DISTANCE.get()
                || (!observed && dist <= UNOBSERVED_STRIKE)) {
            // close enough: it strikes
            crawler.beginHunting();
            return;
        }
        // Observed between the strike distance and 10 blocks, it keeps creeping.
        if (observed && dist > FREEZE_RANGE) {
            // in view from far away it stays still
            crawler.m_21573_().m_26573_();
            return;
        }

        // repathDelay starts at 0, so the first creeping tick paths at once. It counts only ticks
        // spent creeping, then repaths every 10.
        if (--repathDelay <= 0) {
            repathDelay = 10;
            crawler.m_21573_().m_5624_(target, CREEP_SPEED);
        }
    }
}
