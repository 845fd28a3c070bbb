/*
 * Teleports a stalking, unobserved watcher to a spot nearer its target, then sets a cooldown
 * before the next move. Entry requires the stalking state, an expired cooldown, a live player
 * target and enough distance. Each candidate spot stays on the watcher's side of the target and
 * must be unseen both before and after the teleport.
 */
package com.cyvenex.hollowhorror.entity.ai;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.WatcherEntity;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Teleports the Watcher to a fresh hiding spot every so often while it's stalking -
 * but only to spots where no player would see it.
 */
public class WatcherRelocateGoal extends Goal {
    /**
     * Range handed to every observation check in this goal, both before and after a teleport.
     */
    private static final double OBSERVE_RANGE = 128.0;
    /**
     * Number of candidate spots tried per relocation before giving up and waiting RETRY_TICKS.
     */
    private static final int ATTEMPTS = 16;
    /**
     * A spot whose surface is more than this many blocks above or below the target's y is skipped.
     */
    private static final int MAX_HEIGHT_DIFFERENCE = 16;
    private static final int RETRY_TICKS = 40;

    private final WatcherEntity watcher;

    public WatcherRelocateGoal(WatcherEntity watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean m_8036_() {
        if (watcher.getWatcherState() != WatcherEntity.State.STALKING) return false;
        if (watcher.getRelocateCooldown() > 0) return false;
        // Besides the cast, the target must pass m_6084_; a missing or non-player target blocks
        // relocation.
        if (!(watcher.m_5448_() instanceof Player target) || !target.m_6084_()) return false;
        // Only relocate while farther out than the minimum relocate distance.
        return watcher.m_20270_(target) > HorrorConfig.WATCHER_MIN_RELOCATE_DISTANCE.get() + 2
                && !ObservationUtil.isObservedByAnyPlayer(watcher, OBSERVE_RANGE, ObservationUtil.IN_VIEW_DOT);
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        Player target = (Player) watcher.m_5448_();
        // A null target counts as a failed move and so gets the short retry cooldown.
        boolean moved = target != null && tryRelocate(target);

        RandomSource random = watcher.m_217043_();
        int minTicks = HorrorConfig.WATCHER_RELOCATE_MIN_SECONDS.get() * 20;
        // Clamping to minTicks keeps the range valid if the configured maximum is below the
        // minimum: min 30 s and max 20 s give 600 and 600, a fixed 600-tick cooldown.
        int maxTicks = Math.max(minTicks, HorrorConfig.WATCHER_RELOCATE_MAX_SECONDS.get() * 20);
        watcher.setRelocateCooldown(moved ? Mth.m_216271_(random, minTicks, maxTicks) : RETRY_TICKS);
    }

    private boolean tryRelocate(Player target) {
        RandomSource random = watcher.m_217043_();
        double distance = watcher.m_20270_(target);
        double minDistance = HorrorConfig.WATCHER_MIN_RELOCATE_DISTANCE.get();
        // Stay on the current side of the player so the watcher isn't flipping around them.
        double bearing = Math.atan2(watcher.m_20189_() - target.m_20189_(), watcher.m_20185_() - target.m_20185_());
        Vec3 origin = watcher.m_20182_();

        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            // Closes in to 55–70% of the current distance, floored at the minimum: at 60 blocks
            // with a minimum of 20 this picks 33–42 blocks.
            double newDistance = Math.max(minDistance, distance * (0.55 + random.m_188500_() * 0.15));
            // Random spread of ±35 degrees around the current bearing.
            double angle = bearing + (random.m_188500_() - 0.5) * Math.toRadians(70.0);
            double x = target.m_20185_() + Math.cos(angle) * newDistance;
            double z = target.m_20189_() + Math.sin(angle) * newDistance;

            // Uses the motion-blocking heightmap that ignores leaves at the floored x and z, so
            // the watcher lands on top of the ground rather than on tree canopies.
            int surface = watcher.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.m_14107_(x), Mth.m_14107_(z));
            if (Math.abs(surface - target.m_20186_()) > MAX_HEIGHT_DIFFERENCE) continue;
            Vec3 spot = new Vec3(x, surface, z);
            // Pre-checks visibility at the candidate using the watcher's own height, before any
            // teleport is tried.
            if (ObservationUtil.wouldBeSeenAt(watcher.m_9236_(), spot, watcher.m_20206_(), OBSERVE_RANGE, ObservationUtil.IN_VIEW_DOT)) continue;
            // A failed teleport call leaves the watcher where it was, so the next candidate is
            // tried.
            if (!watcher.m_20984_(x, surface, z, false)) continue;
            // Re-check from where it actually landed; undo the teleport if someone sees it there.
            if (ObservationUtil.isObservedByAnyPlayer(watcher, OBSERVE_RANGE, ObservationUtil.IN_VIEW_DOT)) {
                // Puts the watcher back at the position saved before the loop.
                watcher.m_6021_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                continue;
            }

            watcher.onRelocated(target);
            return true;
        }
        return false;
    }
}
