package com.cyvenex.hollowhorror.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

/** Light levels and "darker spot within range" searches. */
public final class LightUtil {
  private LightUtil() {}

  /** Raw block light at the entity's block. */
  public static int blockLight(Entity entity) {
    return entity.m_9236_().m_45517_(LightLayer.BLOCK, entity.m_20183_());
  }

  /**
   * Samples up to {@code attempts} random positions within {@code range} and returns the darkest
   * one that is darker than the mob's current block, or null if none is. If {@code awayFrom} is
   * given, candidates are picked away from that point.
   */
  @Nullable
  public static Vec3 findDarkerSpot(PathfinderMob mob, int range, int attempts, @Nullable Vec3 awayFrom) {
    int bestLight = blockLight(mob);
    Vec3 best = null;
    for (int i = 0; i < attempts; i++) {
      Vec3 pos = awayFrom != null
          ? DefaultRandomPos.m_148407_(mob, range, 4, awayFrom)
          : DefaultRandomPos.m_148403_(mob, range, 4);
      if (pos == null) continue;
      int light = mob.m_9236_().m_45517_(LightLayer.BLOCK, BlockPos.m_274446_(pos));
      if (light < bestLight) {
        bestLight = light;
        best = pos;
      }
    }
    return best;
  }
}
