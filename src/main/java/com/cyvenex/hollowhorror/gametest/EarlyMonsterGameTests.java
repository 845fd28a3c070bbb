/*
 * Runs in-world game tests that each place one early-game monster in the shared "watcher_arena"
 * structure and assert its behaviour through the entity's own state getters and hooks: its
 * starting state, how it reacts to a nearby light block, to a hit from a player or to a player
 * close by, and, for the mimic and miner, its memory bound and hazard search. Most tests place the
 * mob at CENTRE and add players through survivorAt, which converts arena-relative coordinates to
 * world ones. Delayed checks are queued at fixed tick offsets from the test start, so some tests
 * depend on the order of those offsets, for example waking at tick 60 before the HUNTING check at
 * tick 87.
 */
package com.cyvenex.hollowhorror.gametest;

import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;
import com.cyvenex.hollowhorror.entity.HollowEntity;
import com.cyvenex.hollowhorror.entity.LostMinerEntity;
import com.cyvenex.hollowhorror.entity.MimicEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.util.LightUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * In-world checks for the early-game monsters' signature behaviours. Each test
 * spawns one mob, or makes an observation about one.
 */
@GameTestHolder("hollowhorror")
@PrefixGameTestTemplate(false)
public final class EarlyMonsterGameTests {

    /**
     * Structure template used by every test in this class; all positions below are relative to it.
     */
    private static final String ARENA = "watcher_arena";
    /**
     * Arena-relative spawn point used by most tests; the light tests put a block at y 6 in the
     * same column, four blocks above it.
     */
    private static final BlockPos CENTRE = new BlockPos(5, 2, 6);

    private EarlyMonsterGameTests() {
    }

    /** A survivor at a relative spot inside the arena. */
    private static Player survivorAt(GameTestHelper helper, double x, double z) {
        // The y is fixed at 2.0 relative, and x/z are arena offsets, so a call such as
        // survivorAt(helper, 5.5, 2.5) places the player 3.5 blocks on z from CENTRE's block
        // corner, inside the arena.
        Player p = helper.m_246554_();
        Vec3 pos = helper.m_177227_(new Vec3(x, 2.0, z));
        p.m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        return p;
    }

    @GameTest(m_177046_ = ARENA)
    public static void crawlerClimbsWallsAndStartsProwling(GameTestHelper helper) {
        CrawlingOneEntity c = helper.m_177176_(ModEntities.CRAWLING_ONE.get(), CENTRE);
        // Checked straight after the mob is placed, before any tick, so the navigation type and
        // the PROWLING state must both be in place from construction.
        helper.m_246336_(c.m_21573_() instanceof WallClimberNavigation,
                "Crawling One should use wall-climber navigation");
        helper.m_246336_(c.getCrawlerState() == CrawlingOneEntity.State.PROWLING, "should start prowling");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void crawlerRetreatsFromPlacedLight(GameTestHelper helper) {
        // Glowstone on the ceiling directly above the spawn point.
        helper.m_177245_(new BlockPos(5, 6, 6), Blocks.f_50141_);
        // The light block goes in before the crawler, so the mob is under it from its first tick.
        CrawlingOneEntity c = helper.m_177176_(ModEntities.CRAWLING_ONE.get(), CENTRE);
        // The failure message gathers the state, the block light at the crawler, its position and
        // the block light at (5,5,6), right below the light block, so a failure shows whether the
        // light reached the mob or the mob failed to react.
        helper.m_177361_(() -> helper.m_246336_(
                c.getCrawlerState() == CrawlingOneEntity.State.RETREATING,
                "a lit Crawling One should retreat (state " + c.getCrawlerState()
                        + ", block light " + LightUtil.blockLight(c)
                        + " at " + c.m_20183_()
                        + ", light below glowstone "
                        + helper.m_177100_().m_45517_(LightLayer.BLOCK,
                                helper.m_177449_(new BlockPos(5, 5, 6))) + ")"));
    }

    @GameTest(m_177046_ = ARENA)
    public static void crawlerHuntsWhenStruck(GameTestHelper helper) {
        CrawlingOneEntity c = helper.m_177176_(ModEntities.CRAWLING_ONE.get(), CENTRE);
        Player p = survivorAt(helper, 5.5, 2.5);
        // A 1.0 hit credited to p; the hunt flag is asserted at once, but the HUNTING state only 3
        // ticks later, so the state may follow the flag a few ticks behind.
        c.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
        helper.m_246336_(c.isHunting(), "being struck should start a hunt");
        helper.m_177127_(3L, () -> {
            helper.m_246336_(c.getCrawlerState() == CrawlingOneEntity.State.HUNTING, "state should be HUNTING");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 120)
    public static void hollowStaysDormantUntilItsRuleIsBroken(GameTestHelper helper) {
        HollowEntity h = helper.m_177176_(ModEntities.HOLLOW.get(), CENTRE);
        Vec3 start = h.m_20182_();

        // Against the Hollow at z 6 of CENTRE, z 0.6 is about 5.4 blocks away and z 3.5 about 2.5,
        // placing one player on each side of the proximity radius that violatesProximity tests.
        Player far = survivorAt(helper, 5.5, 0.6);   // well outside the radius
        Player near = survivorAt(helper, 5.5, 3.5);  // inside it
        helper.m_246336_(h.getHollowState() == HollowEntity.State.DORMANT, "should start dormant");
        helper.m_246336_(!h.violatesProximity(far), "a player outside the proximity radius breaks no rule");
        helper.m_246336_(h.violatesProximity(near), "a player inside the proximity radius breaks the rule");
        // It must stay still for a while before it is woken.
        helper.m_177127_(60L, () -> {
            // Over the first 60 ticks the Hollow may move less than 0.05 from its spawn position;
            // the message reports both points so drift can be measured.
            helper.m_246336_(h.m_20182_().m_82554_(start) < 0.05,
                    "a dormant Hollow must not move (moved " + h.m_20182_().m_82554_(start)
                            + " from " + start + " to " + h.m_20182_() + ")");
            // And the rule-break wakes it -- wind-up first.
            h.wake(near);
            helper.m_246336_(h.getHollowState() == HollowEntity.State.WAKING, "waking plays the notice first");
        });
        // 27 ticks after the wake at tick 60, the wind-up must be over and the state HUNTING;
        // shortening the wind-up past this gap or lengthening it beyond it breaks this check.
        helper.m_177127_(87L, () -> {
            helper.m_246336_(h.getHollowState() == HollowEntity.State.HUNTING, "after noticing it hunts");
            helper.m_177412_();
        });
    }

    /** Standing in light, the Hollow is frozen and does not chase. */
    @GameTest(m_177046_ = ARENA, m_177042_ = 140)
    public static void hollowFreezesInPlacedLight(GameTestHelper helper) {
        // Same light block as the crawler test, four blocks above CENTRE, placed before the Hollow
        // appears.
        helper.m_177245_(new BlockPos(5, 6, 6), Blocks.f_50141_);
        HollowEntity h = helper.m_177176_(ModEntities.HOLLOW.get(), CENTRE);
        Player p = survivorAt(helper, 5.5, 1.5);
        h.wake(p);
        // A one-element array lets the tick-29 lambda store the position that the tick-89 lambda
        // compares against, since a plain local cannot be reassigned inside a lambda.
        Vec3[] start = new Vec3[1];
        helper.m_177127_(29L, () -> {
            helper.m_246336_(h.isFrozenByLight(), "standing under glowstone it should be frozen");
            start[0] = h.m_20182_();
        });
        helper.m_177127_(89L, () -> {
            helper.m_246336_(h.getHollowState() == HollowEntity.State.HUNTING, "still hunting");
            // Across the 60 ticks between the two checks the Hollow may drift less than 0.3 and
            // must still be HUNTING, so light stops its movement without ending the hunt.
            helper.m_246336_(h.m_20182_().m_82554_(start[0]) < 0.3, "a frozen Hollow must not chase");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 80)
    public static void mimicRevealsWhenStruckAndGrowsToFullSize(GameTestHelper helper) {
        MimicEntity m = helper.m_177176_(ModEntities.MIMIC.get(), CENTRE);
        helper.m_246336_(m.getMimicState() == MimicEntity.State.DISGUISED, "should start disguised");
        // Disguised height must be under 1.5; 35 ticks after the hit it must exceed 2.5, so the
        // size change has to finish inside that window.
        helper.m_246336_(m.m_20206_() < 1.5F, "the huddled disguise has a small hitbox (" + m.m_20206_() + ")");
        Player p = survivorAt(helper, 5.5, 2.5);
        m.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
        // Asserted immediately after the hit, so the hit alone must switch the state to REVEALING,
        // without waiting for a tick.
        helper.m_246336_(m.getMimicState() == MimicEntity.State.REVEALING, "being struck reveals it");
        helper.m_177127_(35L, () -> {
            helper.m_246336_(m.getMimicState() == MimicEntity.State.HUNTING, "after the transformation it hunts");
            helper.m_246336_(m.m_20206_() > 2.5F, "revealed it stands at full height (" + m.m_20206_() + ")");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = ARENA)
    public static void mimicMemoryIsBounded(GameTestHelper helper) {
        MimicEntity m = helper.m_177176_(ModEntities.MIMIC.get(), CENTRE);
        // Seven sounds are heard; the memory keeps only four.
        m.remember(EntityType.f_20557_);
        // Seven types go in; the checks below require exactly four entries, the first call's type
        // gone, and the sixth call's type at index 0.
        m.remember(EntityType.f_20520_);
        m.remember(EntityType.f_20510_);
        m.remember(EntityType.f_20492_);
        m.remember(EntityType.f_20555_);
        m.remember(EntityType.f_20532_);
        m.remember(EntityType.f_20501_);
        helper.m_246336_(m.heardTypes().size() == 4, "memory must stay bounded at 4");
        helper.m_246336_(m.heardTypes().get(0) == EntityType.f_20532_, "most recent sound first");
        helper.m_246336_(!m.heardTypes().contains(EntityType.f_20557_), "oldest sounds are forgotten");
        helper.m_177412_();
    }

    // ---------------------------------------------------------------- the Miner

    @GameTest(m_177046_ = ARENA)
    public static void minerFindsLavaToLeadToward(GameTestHelper helper) {
        // A lava block for the miner to find.
        helper.m_177245_(new BlockPos(2, 1, 10), Blocks.f_49991_);
        // The miner starts at (7,2,2) and the lava sits at (2,1,10), about eight blocks away along
        // z, so findHazard must search at least that far.
        LostMinerEntity miner = helper.m_177176_(ModEntities.LOST_MINER.get(), new BlockPos(7, 2, 2));
        BlockPos hazard = miner.findHazard();
        BlockPos lava = helper.m_177449_(new BlockPos(2, 1, 10));
        BlockPos stand = helper.m_177449_(new BlockPos(3, 2, 10));
        ServerLevel level = helper.m_177100_();
        // The message reports the fluid at the lava spot, the block at the standing spot (3,2,10)
        // and the block under it, plus both positions, so a failure shows whether the arena or the
        // search was at fault.
        helper.m_246336_(hazard != null, "it should find the lava (lava there: "
                + level.m_6425_(lava).m_76152_() + ", stand: " + level.m_8055_(stand)
                + ", below stand: " + level.m_8055_(stand.m_7495_())
                + ", miner at " + miner.m_20183_() + ", lava at " + lava + ")");
        // Compares against the lava's absolute position; a standing spot at (3,2,10) relative lies
        // at distance 2 from it, so it passes.
        helper.m_246336_(hazard.m_123333_(lava) <= 2, "it should lead to a spot right beside the lava (" + hazard + ")");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = ARENA)
    public static void minerTurnsHostileWhenStruck(GameTestHelper helper) {
        LostMinerEntity miner = helper.m_177176_(ModEntities.LOST_MINER.get(), CENTRE);
        Player p = survivorAt(helper, 5.5, 2.5);
        // A single 1.0 hit from the player is enough; the state is asserted without waiting a
        // tick.
        miner.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
        helper.m_246336_(miner.getMinerState() == LostMinerEntity.State.HOSTILE, "striking it makes it hostile");
        helper.m_177412_();
    }
}
