package com.cyvenex.hollowhorror.entity.base;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Tick-based attack bookkeeping: hit length, impact point, recovery, reach. */
public final class TimedAttack {
    private final int length;
    private final int impactTick;
    private final int recovery;
    private final double reach;

    private int ticks;
    private int cooldown;

    public TimedAttack(int lengthTicks, int impactTick, int recoveryTicks, double reach) {
        this.length = lengthTicks;
        this.impactTick = impactTick;
        this.recovery = recoveryTicks;
        this.reach = reach;
    }

    /** True while the attack is playing. */
    public boolean isActive() {
        return ticks > 0;
    }

    public boolean ready() {
        return cooldown <= 0 && ticks <= 0;
    }

    /** Whether the target is within reach plus the extra allowance and half its width. */
    public boolean inReach(Mob mob, LivingEntity target, double extra) {
        double r = reach + extra + target.m_20205_() * 0.5;
        return mob.m_20280_(target) <= r * r;
    }

    /** Starts the attack and a cooldown covering the attack plus its recovery. */
    public void start() {
        ticks = length;
        cooldown = length + recovery;
    }

    /** Ends the attack animation early without clearing the post-attack recovery cooldown. */
    public void cancel() {
        ticks = 0;
    }

    /** Call once per tick. Returns true on the tick the attack lands. */
    public boolean tick() {
        if (cooldown > 0) cooldown--;
        if (ticks > 0) {
            ticks--;
            return length - ticks == impactTick;
        }
        return false;
    }
}
