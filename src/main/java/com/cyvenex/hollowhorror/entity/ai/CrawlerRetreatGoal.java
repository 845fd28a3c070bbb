package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.LightUtil;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * Flees from light or from its wounds, heading for a darker spot away from
 * the target, and screeches at most once per interval.
 */
public class CrawlerRetreatGoal extends Goal {

    private static final int MAX_TICKS = 100;
    /** Pause before trying again if the escape got it nowhere. */
    private static final int RETRY_TICKS = 40;
    private static final int SCREECH_INTERVAL = 100;

    private final CrawlingOneEntity crawler;
    private int ticks;
    /** Hurt rather than lit: keeps running even once out of the light. */
    private boolean forWounds;
    private int retryAt;
    /** Tick of the last screech. */
    private int lastScreech = -SCREECH_INTERVAL;

    public CrawlerRetreatGoal(CrawlingOneEntity crawler) {
        this.crawler = crawler;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (crawler.f_19797_ < retryAt) return false;
        return crawler.shouldFleeLight() || crawler.shouldFleeWounds();
    }

    @Override
    public void m_8056_() {
        ticks = 0;
        // if there's no light to flee, it's hurt: and so it retreats wounded
        forWounds = !crawler.shouldFleeLight();
        if (forWounds) crawler.consumeWoundRetreat();
        LivingEntity target = crawler.m_5448_();
        Vec3 away = target != null ? target.m_20182_() : null;
        // a darker spot if one is within range: that's the refuge
        Vec3 hole = LightUtil.findDarkerSpot(crawler, 14, 12, away);
        if (hole == null) {
            hole = away != null ? DefaultRandomPos.m_148407_(crawler, 14, 6, away)
                    : DefaultRandomPos.m_148403_(crawler, 14, 6);
        }
        if (hole != null) {
            crawler.m_21573_().m_26519_(hole.f_82479_, hole.f_82480_, hole.f_82481_, 1.5);
        }
        crawler.setRetreating(true);
        if (crawler.f_19797_ - lastScreech >= SCREECH_INTERVAL) {
            lastScreech = crawler.f_19797_;
            crawler.m_5496_(ModSounds.CRAWLER_SCREECH.get(), 1.0F, 0.7F);
        }
    }

    @Override
    public boolean m_8045_() {
        return ticks < MAX_TICKS && !crawler.m_21573_().m_26571_()
                && (forWounds || crawler.shouldFleeLight());
    }

    @Override
    public void m_8037_() {
        ticks++;
        LivingEntity target = crawler.m_5448_();
        if (target != null) crawler.m_21563_().m_24960_(target, 30.0F, 30.0F);
    }

    @Override
    public void m_8041_() {
        crawler.setRetreating(false);
        crawler.m_21573_().m_26573_();
        // the escape ended almost at once: wait a while before trying again
        if (ticks < 5) retryAt = crawler.f_19797_ + RETRY_TICKS;
    }
}
