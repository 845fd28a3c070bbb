/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

/** Targets whatever last hurt the mob; optionally alerts nearby mobs of the given kinds. */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] alertTypes;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) return false;
        if (Arrays.stream(toIgnoreDamage).anyMatch(c -> c.isInstance(attacker))) return false;
        return canAttack(attacker);
    }

    /**
     * This stub alerts mobs of the listed classes; in Minecraft these classes are exempt, and only
     * mobs of the owner's own class get alerted.
     */
    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertTypes = reinforcementTypes;
        return this;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.m_6710_(attacker);
        timestamp = mob.getLastHurtByMobTimestamp();
        if (alertTypes == null) return;
        double range = getFollowDistance();
        for (Mob other : mob.m_9236_().m_45976_(Mob.class, mob.m_20191_().m_82377_(range, 10.0, range))) {
            if (other != mob && other.m_5448_() == null && Arrays.stream(alertTypes).anyMatch(c -> c.isInstance(other))) {
                other.m_6710_(attacker);
            }
        }
    }
}
