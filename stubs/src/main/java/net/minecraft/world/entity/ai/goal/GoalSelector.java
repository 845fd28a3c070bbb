/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A mob's goals by priority (lower runs first). Each full tick it stops running goals that can no
 * longer continue, then starts every goal that can run and whose flags are free or held by an
 * interruptible goal of lower priority (which is stopped), then ticks the running goals.
 */
public class GoalSelector {
    private final List<Wrapped> goals = new ArrayList<>();
    private final Map<Goal.Flag, Wrapped> locks = new EnumMap<>(Goal.Flag.class);

    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean canBeReplacedBy(Wrapped other) {
            return goal.isInterruptable() && other.priority < priority;
        }

        void start() {
            running = true;
            goal.m_8056_();
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    /** Stops, starts and ticks goals. */
    public void tick() {
        for (Wrapped w : goals) {
            if (w.running && !w.goal.m_8045_()) w.stop();
        }
        locks.values().removeIf(w -> !w.running);
        for (Wrapped w : goals) {
            if (w.running || !flagsFree(w) || !w.goal.m_8036_()) continue;
            for (Goal.Flag flag : w.goal.getFlags()) {
                Wrapped holder = locks.get(flag);
                if (holder != null && holder.running) holder.stop();
                locks.put(flag, w);
            }
            w.start();
        }
        tickRunningGoals(true);
    }

    private boolean flagsFree(Wrapped w) {
        for (Goal.Flag flag : w.goal.getFlags()) {
            Wrapped holder = locks.get(flag);
            if (holder != null && holder.running && !holder.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    /** Ticks the running goals: all of them, or only those that ask to be ticked every tick. */
    public void tickRunningGoals(boolean all) {
        for (Wrapped w : new ArrayList<>(goals)) {
            if (w.running && (all || w.goal.m_183429_())) w.goal.m_8037_();
        }
    }
}
