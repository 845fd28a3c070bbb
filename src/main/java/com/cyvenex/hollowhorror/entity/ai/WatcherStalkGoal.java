/*
 * Holds a stalking watcher still and facing its player target, and decides each tick whether it
 * reveals itself, vanishes or starts hunting. The entity keeps the reveal flag, stare counter and
 * relocation count; this goal reads them and triggers the transitions.
 */
package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.WatcherEntity;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Keeps the Watcher still and watching its target. Much of the behaviour lives in the entity. */
public class WatcherStalkGoal extends Goal {
    private static final double OBSERVE_RANGE = 128.0;
    private static final float SLOW_TRACK_SPEED = 2.5f;

    private final WatcherEntity watcher;

    public WatcherStalkGoal(WatcherEntity watcher) {
        this.watcher = watcher;
        // Claims the MOVE and LOOK flags so other goals needing them do not run alongside.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return watcher.getWatcherState() == WatcherEntity.State.STALKING
                && watcher.m_5448_() instanceof Player target && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        // Keeps running under exactly the same conditions it started with.
        return m_8036_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        watcher.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (!(watcher.m_5448_() instanceof Player target)) return;

        // Pathing is cancelled every tick, not just at start, so nothing else moves the watcher
        // while it stalks.
        watcher.m_21573_().m_26573_();

        // A pending reveal fires once the target looks its way; otherwise track the target slowly with the eyes.
        boolean seen = ObservationUtil.isInView(target, watcher, ObservationUtil.IN_VIEW_DOT);
        // The reveal needs both a pending reveal and the target having the watcher in view; until
        // then the eyes follow slowly.
        if (seen && watcher.isRevealPending()) {
            watcher.revealTo(target);
        } else {
            // Low yaw speed of 2.5 makes the head turn visibly slow, with pitch allowed up to 20.
            watcher.m_21563_().m_24960_(target, SLOW_TRACK_SPEED, 20.0f);
        }

        // Watching it dead-on long enough makes it vanish.
        boolean staring = seen && ObservationUtil.isInView(target, watcher, ObservationUtil.STARE_DOT);
        // Staring requires a tighter view cone than merely seeing, and the returned count feeds
        // the vanish test.
        int stareTicks = watcher.updateStare(staring);
        double distance = watcher.m_20270_(target);

        // Checks run in priority order: being too close hunts at once, a long stare vanishes, and
        // only then can enough relocations plus closeness start a hunt.
        if (distance < HorrorConfig.WATCHER_PERSONAL_SPACE.get()) {
            // Too close: start hunting.
            watcher.beginHunt(target);
        } else if (stareTicks >= HorrorConfig.WATCHER_STARE_DOWN_TICKS.get()) {
            watcher.beginVanish();
        } else if (watcher.getRelocations() >= HorrorConfig.WATCHER_RELOCATIONS_BEFORE_HUNT.get()
                && distance <= HorrorConfig.WATCHER_HUNT_TRIGGER_DISTANCE.get()
                && !ObservationUtil.isObservedByAnyPlayer(watcher, OBSERVE_RANGE, ObservationUtil.IN_VIEW_DOT)) {
            // This hunt path also needs the watcher unobserved, so the switch happens only while
            // no player is looking.
            watcher.beginHunt(target);
        }
    }
}
