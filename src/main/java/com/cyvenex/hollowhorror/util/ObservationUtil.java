package com.cyvenex.hollowhorror.util;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Shared line-of-sight / view-cone observation helpers. The dot-product threshold of the view cone
 * is a parameter so callers can test against different cone angles.
 */
public final class ObservationUtil {
  private ObservationUtil() {}

  /** Looser default cone ("is anyone roughly facing this"). */
  public static final double IN_VIEW_DOT = 0.5;
  /** Tighter default cone ("is anyone staring almost directly at this"). */
  public static final double STARE_DOT = 0.98;

  /** True if {@code viewer} can see at least one of {@code target}'s eyes or body-center, within {@code dotThreshold}. */
  public static boolean isInView(Player viewer, LivingEntity target, double dotThreshold) {
    return canObserve(viewer)
        && (isPointInCone(viewer, target.m_146892_(), dotThreshold)
            || isPointInCone(viewer, target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0), dotThreshold))
        && viewer.m_142582_(target);
  }

  /** True if any observing player currently within {@code range} is looking at {@code target} within {@code dotThreshold}. */
  public static boolean isObservedByAnyPlayer(LivingEntity target, double range, double dotThreshold) {
    for (Player p : target.m_9236_().m_6907_()) {
      if (p.m_20280_(target) > range * range) continue;
      if (isInView(p, target, dotThreshold)) return true;
    }
    return false;
  }

  /**
   * True if an observing player within {@code range} has a predicted upper-body point inside its
   * view cone AND a straight, clear-blocks line to it.
   */
  public static boolean wouldBeSeenAt(Level level, Vec3 feetPos, double height, double range, double dotThreshold) {
    Vec3 eye = feetPos.m_82520_(0.0, height * 0.9, 0.0);
    for (Player p : level.m_6907_()) {
      if (!canObserve(p)) continue;
      if (p.m_20182_().m_82557_(feetPos) > range * range) continue;
      if (!isPointInCone(p, eye, dotThreshold)) continue;
      if (!hasClearLine(level, p, eye)) continue;
      return true;
    }
    return false;
  }

  private static boolean canObserve(Player p) {
    return EntitySelector.f_20408_.test(p) && p.m_6084_();
  }

  /** True if {@code point} lies within {@code threshold} of the viewer's look direction, or is practically at the viewer's eyes. */
  private static boolean isPointInCone(Player viewer, Vec3 point, double threshold) {
    Vec3 toPoint = point.m_82546_(viewer.m_146892_());
    double length = toPoint.m_82553_();
    if (length < 1.0e-4) return true; // essentially on top of the viewer
    Vec3 look = viewer.m_20252_(1.0f).m_82541_();
    Vec3 dir = toPoint.m_82490_(1.0 / length);
    return look.m_82526_(dir) > threshold;
  }

  /** Straight clear line: no blocks (fluids ignored) between the viewer's eyes and {@code to}. */
  private static boolean hasClearLine(Level level, Player viewer, Vec3 to) {
    ClipContext c = new ClipContext(
        viewer.m_146892_(), to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, viewer);
    return level.m_45547_(c).m_6662_() == HitResult.Type.MISS;
  }
}
