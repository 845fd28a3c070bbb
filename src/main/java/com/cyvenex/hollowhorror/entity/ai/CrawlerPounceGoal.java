package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;
import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * The pounce: a crouch, a leap at the target and a bite in mid-air.
 * Relies on {@link CrawlingOneEntity#canPounce()} to decide whether it may
 * leap.
 */
public class CrawlerPounceGoal extends Goal {

    private static final double MIN_RANGE = 3.5;
    /** Never pounces from further away. */
    private static final double MAX_RANGE = 9.0;
    /** Longest flight after the leap. */
    private static final int MAX_AIR_TICKS = 25;

    private final CrawlingOneEntity crawler;
    private int phase;
    private boolean hit;

    public CrawlerPounceGoal(CrawlingOneEntity crawler) {
        this.crawler = crawler;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = crawler.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (crawler.getCrawlerState() != CrawlingOneEntity.State.HUNTING) return false;
        if (!crawler.m_20096_() || !crawler.canPounce()) return false;
        double dist = crawler.m_20270_(target);
        return dist >= MIN_RANGE && dist <= MAX_RANGE && crawler.m_142582_(target);
    }

    @Override
    public void m_8056_() {
        phase = 0;
        hit = false;
        crawler.m_21573_().m_26573_();
        crawler.triggerAnim("action", CrawlingOneEntity.ANIM_POUNCE);
    }

    @Override
    public boolean m_8045_() {
        // Phase counts from goal start. Through the crouch it lasts while alive; afterwards it
        // ends at POUNCE_WINDUP + 25 or on landing, with landing ignored up to phase 10 so the
        // takeoff tick does not count.
        if (phase <= CrawlingOneEntity.POUNCE_WINDUP) return crawler.m_6084_();
        return phase < CrawlingOneEntity.POUNCE_WINDUP + MAX_AIR_TICKS && (phase <= 10 || !crawler.m_20096_());
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = crawler.m_5448_();
        // Advanced before the target check, so the phases run out even with no target, and the
        // leap is skipped if the target is gone on that tick.
        phase++;
        if (target == null) return;
        crawler.m_21563_().m_24960_(target, 60.0F, 60.0F);

        if (phase < CrawlingOneEntity.POUNCE_WINDUP) {
            // crouching: holds still horizontally before the leap
            Vec3 v = crawler.m_20184_();
            crawler.m_20334_(0.0, v.f_82480_, 0.0);
        } else if (phase == CrawlingOneEntity.POUNCE_WINDUP) {
            // the leap, aimed at the target, its strength scaled by the distance
            Vec3 toward = target.m_20182_().m_82546_(crawler.m_20182_());
            Vec3 horiz = new Vec3(toward.f_82479_, 0.0, toward.f_82481_);
            double dist = horiz.m_82553_();
            // Horizontal speed after scaling equals power: 3.5 blocks gives 0.5, raised to 0.6; 7
            // gives 1.0; 9 gives about 1.29, capped at 1.25.
            double power = Mth.m_14008_(dist / 7.0, 0.6, 1.25);
            // No horizontal push when the target is straight above or below, so there is no divide
            // by near zero.
            Vec3 dir = dist > 0.001 ? horiz.m_82490_(power / dist) : Vec3.f_82478_;
            crawler.m_20334_(dir.f_82479_, 0.45, dir.f_82481_);
            crawler.f_19812_ = true;
            crawler.m_5496_(ModSounds.CRAWLER_POUNCE.get(), 1.0F, 1.0F);
        } else if (!hit) {
            // mid-air collision with the target: one bite, then it lets go
            if (crawler.m_20191_().m_82400_(0.35).m_82381_(target.m_20191_())) {
                // A failed bite leaves hit false, so it retries while still overlapping; a landed
                // bite ends biting for this pounce.
                hit = crawler.m_7327_(target);
            }
        }
    }

    @Override
    public void m_8041_() {
        crawler.onPounceFinished();
    }
}
