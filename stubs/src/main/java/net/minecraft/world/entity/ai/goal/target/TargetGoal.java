/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Keeps a mob's target while it is alive, attackable, within follow range and (if it must be
 * seen) not out of sight for three seconds.
 */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    /** Whether the mob may go for this entity: alive, not itself, not a creative or spectating player, close enough for how visible it is. */
    protected boolean canAttack(@Nullable LivingEntity target) {
        if (target == null || target == mob || !target.m_6084_() || !EntitySelector.f_20406_.test(target)) return false;
        double range = Math.max(getFollowDistance() * target.m_20968_(mob), 2.0);
        if (mob.m_20280_(target) > range * range) return false;
        return !mustSee || mob.m_142582_(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_() || !EntitySelector.f_20406_.test(target)) return false;
        double range = getFollowDistance();
        if (mob.m_20280_(target) > range * range) return false;
        if (mustSee) {
            unseenTicks = mob.m_142582_(target) ? 0 : unseenTicks + 1;
            if (unseenTicks > 60) return false;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
