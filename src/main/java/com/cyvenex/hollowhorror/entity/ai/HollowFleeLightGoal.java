/*
 * Sends a lit hollow toward a darker position when the configured light reaction is FLEE; only the
 * MOVE flag is claimed. The destination is picked once, in m_8056_, and the goal then continues
 * while the navigation from m_21573_ reports m_26571_ as false.
 */
package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.HollowEntity;
import com.cyvenex.hollowhorror.util.LightUtil;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/** Under the {@link HorrorConfig.LightReaction#FLEE} policy: in search of a darker spot. */
public class HollowFleeLightGoal extends Goal {

    private final HollowEntity hollow;

    public HollowFleeLightGoal(HollowEntity hollow) {
        this.hollow = hollow;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return HorrorConfig.HOLLOW_LIGHT_REACTION.get() == HorrorConfig.LightReaction.FLEE && hollow.isLit();
    }

    @Override
    public void m_8056_() {
        Vec3 dest = LightUtil.findDarkerSpot(hollow, 12, 10, null);
        // When findDarkerSpot returns null no path is set, so whether the goal continues depends
        // on whatever the navigation was already doing.
        if (dest != null) hollow.m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, 1.2);
    }

    @Override
    public boolean m_8045_() {
        return !hollow.m_21573_().m_26571_();
    }
}
