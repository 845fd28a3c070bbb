/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One piece of a mob's behaviour, chosen by its GoalSelector when it can run and its flags are free. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return m_8036_();
    }

    public boolean isInterruptable() {
        return true;
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public void m_8037_() {
    }

    /** False: ticked only on the selector's every-other-tick pass. */
    public boolean m_183429_() {
        return false;
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    /** What a goal controls; one running goal per flag. */
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
