/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * What a GameTest works with: its level, positions relative to its structure, spawning,
 * assertions, and what to run on which test tick. The runner ticks it after each server tick.
 */
public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final AABB bounds;
    private final List<Timed> atTick = new ArrayList<>();
    private final List<Runnable> everyTick = new ArrayList<>();
    private final List<Runnable> successConditions = new ArrayList<>();
    private long tick;
    private boolean succeeded;
    private RuntimeException failure;
    private RuntimeException lastConditionFailure;

    private record Timed(long tick, Runnable task) {}

    public GameTestHelper(ServerLevel level, BlockPos origin, AABB bounds) {
        this.level = level;
        this.origin = origin;
        this.bounds = bounds;
    }

    public ServerLevel m_177100_() {
        return level;
    }

    public BlockPos m_177449_(BlockPos relative) {
        // Only adds the origin in this stub, here and in the vector form below; Minecraft's
        // GameTestHelper also turns the offset by the test's structure rotation.
        return origin.m_7918_(relative.m_123341_(), relative.m_123342_(), relative.m_123343_());
    }

    public Vec3 m_177227_(Vec3 relative) {
        return relative.m_82520_(origin.m_123341_(), origin.m_123342_(), origin.m_123343_());
    }

    /** Spawns at the bottom centre of the relative block; mobs are made persistent. */
    public <E extends Entity> E m_177176_(EntityType<E> type, BlockPos relative) {
        E entity = type.m_20615_(level);
        if (entity == null) throw new GameTestAssertException("Failed to create entity " + type);
        if (entity instanceof Mob mob) mob.m_21530_();
        Vec3 pos = m_177227_(Vec3.m_82539_(relative));
        entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public void m_177245_(BlockPos relative, Block block) {
        level.m_7731_(m_177449_(relative), block.m_49966_(), 3);
    }

    /** A creative player of this level, not added to it and not ticked. */
    public Player m_177368_() {
        return new MockPlayer(level, true);
    }

    /** A survival player of this level, not added to it and not ticked. */
    public Player m_246554_() {
        return new MockPlayer(level, false);
    }

    private static final class MockPlayer extends Player {
        private final boolean creative;

        MockPlayer(ServerLevel level, boolean creative) {
            super(level, "test-mock-player", UUID.randomUUID());
            this.creative = creative;
            m_150110_().f_35937_ = creative;
            m_150110_().invulnerable = creative;
        }

        @Override
        public boolean m_5833_() {
            return false;
        }

        @Override
        public boolean isCreative() {
            return creative;
        }
    }

    public void m_246336_(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void m_177194_(Item item, BlockPos relative, double range) {
        AABB area = new AABB(m_177449_(relative)).m_82400_(range);
        if (level.m_6443_(ItemEntity.class, area, e -> e.m_32055_().m_41720_() == item).isEmpty()) {
            throw new GameTestAssertException("Expected " + item + " item at " + relative + " within " + range);
        }
    }

    public void m_177309_(EntityType<?> type) {
        if (!level.m_6443_(Entity.class, bounds, e -> e.m_6095_() == type).isEmpty()) {
            throw new GameTestAssertException("Did not expect " + type + " in the test area");
        }
    }

    public void m_177127_(long tick, Runnable task) {
        atTick.add(new Timed(tick, task));
    }

    public void m_177423_(Runnable task) {
        everyTick.add(task);
    }

    public void m_177361_(Runnable condition) {
        successConditions.add(condition);
    }

    public void m_177412_() {
        if (failure == null) succeeded = true;
    }

    void fail(RuntimeException e) {
        if (failure == null && !succeeded) failure = e;
    }

    /** Runs this tick's tasks and checks; the test tick counts from 0 when the test function ran. */
    void tick() {
        tick++;
        try {
            for (Timed t : List.copyOf(atTick)) {
                // A task runs only when the count equals its tick, so one set for a tick already
                // counted never runs; Minecraft's GameTestInfo runs each task once its tick has
                // been reached, late ones included.
                if (t.tick() == tick) t.task().run();
            }
            for (Runnable r : List.copyOf(everyTick)) r.run();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        if (!successConditions.isEmpty() && !succeeded) {
            try {
                for (Runnable r : List.copyOf(successConditions)) r.run();
                m_177412_();
            } catch (RuntimeException e) {
                lastConditionFailure = e;
            }
        }
    }

    long tickCount() {
        return tick;
    }

    boolean hasSucceeded() {
        return succeeded;
    }

    RuntimeException getFailure() {
        return failure;
    }

    RuntimeException getLastConditionFailure() {
        return lastConditionFailure;
    }
}
