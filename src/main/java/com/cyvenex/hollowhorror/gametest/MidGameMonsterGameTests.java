/*
 * Game tests for the Stalker, Screamer, Pale Child and Drowned Visitor in the watcher_arena
 * structure, plus one test of StalkerMemory on its own. That test fills the memory past its limit,
 * saves and reloads it through a CompoundTag, and checks the copy's bounds and counters. The other
 * tests spawn a monster and place a player with survivorAt at a chosen facing. They then provoke
 * the monster through damage or a method such as startCharging or appearBehind, and check its
 * state at once or after a fixed number of ticks. The two Drowned Visitor tests first call flood
 * to fill the arena with three layers of one block.
 */
package com.cyvenex.hollowhorror.gametest;

import com.cyvenex.hollowhorror.entity.DrownedVisitorEntity;
import com.cyvenex.hollowhorror.entity.HollowEntity;
import com.cyvenex.hollowhorror.entity.PaleChildEntity;
import com.cyvenex.hollowhorror.entity.ScreamerEntity;
import com.cyvenex.hollowhorror.entity.StalkerEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.world.StalkerMemory;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Game tests for the mid-game monsters: the Stalker and its memory of players, the Screamer,
 * the Pale Child and the Drowned Visitor.
 */
@GameTestHolder("hollowhorror")
@PrefixGameTestTemplate(false)
public final class MidGameMonsterGameTests {

    /**
     * Every test here names this structure as its template, so all positions below are in its own
     * coordinates.
     */
    private static final String ARENA = "watcher_arena";
    private static final BlockPos CENTRE = new BlockPos(5, 2, 6);

    private MidGameMonsterGameTests() {}

    /**
     * Like the late-game helper but also takes a facing: yRot goes to both m_7678_ and m_5616_.
     * The Pale Child tests depend on this, since "behind" is judged from that facing.
     */
    private static Player survivorAt(GameTestHelper helper, double x, double z, float yRot) {
        Player p = helper.m_246554_();
        Vec3 pos = helper.m_177227_(new Vec3(x, 2, z));
        p.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, 0.0F);
        p.m_5616_(yRot);
        return p;
    }

    // --- Server-wide memory -------------------------------------------------------------

    @GameTest(m_177046_ = ARENA)
    public static void stalkerMemoryIsBoundedAndSurvivesSaving(GameTestHelper helper) {
        // A standalone memory rather than the server-wide one, so the test starts from an empty
        // record set.
        StalkerMemory m = new StalkerMemory();
        UUID first = UUID.randomUUID();
        // first is the only entry stamped with time 0; every later call here uses 1 or more.
        m.recordStare(first, 0);
        // 41 distinct players against the 32 the check expects means nine have to be evicted.
        for (int i = 1; i <= 40; i++) m.recordEncounter(UUID.randomUUID(), i); // overflow the cap
        helper.m_246336_(m.size() == 32,
                "memory must stay bounded (size " + m.size() + ")");

        UUID kept = UUID.randomUUID();
        // kept is new, so recording it pushes out another old entry. Its 30 hits at times 100 to
        // 129 run past the ceiling of 20 that the check below expects.
        for (int i = 0; i < 30; i++) m.recordRangedHit(kept, 100 + i); // past every counter ceiling

        // The copy is rebuilt from what m_7176_ writes into a fresh tag, so every later check
        // tests the loaded state, not m.
        StalkerMemory loaded = StalkerMemory.load(m.m_7176_(new CompoundTag()));
        helper.m_246336_(loaded.size() == 32, "size survives save/load");
        StalkerMemory.Record r = loaded.of(kept, 200);
        // 30 hits went in, so reading 20 shows the ceiling held through both recording and
        // reloading.
        helper.m_246336_(r.rangedHits == 20, "counters are capped (" + r.rangedHits + ")");
        helper.m_246336_(r.waryOfRange(), "a player who keeps shooting is remembered as dangerous at range");
        // The capped overflow evicted the *first* player seen, not the one just shot.
        helper.m_246336_(loaded.of(first, 201).stares == 0, "the longest-unseen player was forgotten first");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = ARENA)
    public static void stalkerLearnsToAmbushArchers(GameTestHelper helper) {
        // prefersAmbush is checked before and after the same two arrows, so any change comes from
        // them alone.
        StalkerEntity s = helper.m_177176_(ModEntities.STALKER.get(), CENTRE);
        Player p = survivorAt(helper, 5.5, 0.5, 0.0F);
        helper.m_246336_(!s.prefersAmbush(p), "a new player is approached in the open");

        // Two arrows hitting it at range => recorded on the server-wide memory.
        for (int i = 0; i < 2; i++) {
            // Each arrow is created with p as its owner and the damage source names both arrow and
            // p, so the hit is tied to that player.
            Arrow arrow = new Arrow(helper.m_177100_(), p);
            s.f_19802_ = 0;
            s.m_6469_(helper.m_177100_().m_269111_().m_269418_(arrow, p), 1.0F);
        }
        helper.m_246336_(s.prefersAmbush(p), "after being shot twice Stalkers lie in ambush for this player");
        helper.m_177412_();
    }

    // --- The Stalker --------------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void stalkerLeapsWhenStruckThenRetreatsWhenBadlyHurt(GameTestHelper helper) {
        StalkerEntity s = helper.m_177176_(ModEntities.STALKER.get(), CENTRE);
        // The player at z 3.5 stands a few blocks from CENTRE, which the test treats as up close.
        Player p = survivorAt(helper, 5.5, 3.5, 0.0F);

        // Struck up close, it attacks.
        s.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
        helper.m_246336_(s.getStalkerState() == StalkerEntity.State.ATTACKING, "struck up close, it attacks");

        // Badly wounded, it backs off instead of fighting to the end.
        helper.m_177127_(5, () -> s.m_21153_(s.m_21233_() * 0.2F));
        helper.m_177361_(() -> helper.m_246336_(s.getStalkerState() == StalkerEntity.State.RETREATING,
                "badly hurt, it retreats (state " + s.getStalkerState() + ")"));
    }

    // --- The Screamer -------------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void screamerChargeIsChokedOffByAHardHit(GameTestHelper helper) {
        ScreamerEntity s = helper.m_177176_(ModEntities.SCREAMER.get(), CENTRE);
        // Placed at z 1.5, about 5 blocks from the Screamer on CENTRE.
        Player p = survivorAt(helper, 5.5, 1.5, 0.0F);
        s.m_6710_(p);
        s.startCharging();
        // At tick 10 the charge must still be running, and a 6-point hit must switch it to
        // RECOVERING within the same call.
        helper.m_177127_(10, () -> {
            helper.m_246336_(s.getScreamerState() == ScreamerEntity.State.CHARGING, "drawing breath");
            s.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 6.0F);
            helper.m_246336_(s.getScreamerState() == ScreamerEntity.State.RECOVERING,
                    "a hard hit chokes the scream off");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 120)
    public static void screamerScreamWakesNearbyHorrors(GameTestHelper helper) {
        // Screamer at (5, 2, 9) and Hollow at (2, 2, 3) are about 6.7 blocks apart (3 along x, 6
        // along z), so the scream has to reach that far.
        ScreamerEntity s = helper.m_177176_(ModEntities.SCREAMER.get(), new BlockPos(5, 2, 9));
        HollowEntity h = helper.m_177176_(ModEntities.HOLLOW.get(), new BlockPos(2, 2, 3));
        Player p = survivorAt(helper, 8.5, 2.5, 0.0F);
        helper.m_246336_(h.getHollowState() == HollowEntity.State.DORMANT, "the Hollow starts dormant");

        s.m_6710_(p);
        s.startCharging();
        // By tick 55 the charge must have become SCREAMING. The Hollow was never given a target
        // directly, yet it must now hold the Screamer's.
        helper.m_177127_(55, () -> {
            helper.m_246336_(s.getScreamerState() == ScreamerEntity.State.SCREAMING,
                    "screaming after the charge");
            helper.m_246336_(h.getHollowState() != HollowEntity.State.DORMANT, "the scream wakes the Hollow");
            helper.m_246336_(h.m_5448_() == p, "and sends it after the screamed-at player");
            helper.m_177412_();
        });
    }

    // --- The Pale Child -----------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 260)
    public static void paleChildAppearsBehindTouchesAndVanishes(GameTestHelper helper) {
        PaleChildEntity c = helper.m_177176_(ModEntities.PALE_CHILD.get(), new BlockPos(2, 2, 10));
        Player p = survivorAt(helper, 5.5, 6.5, 0.0F); // facing south (+Z); "behind" is -Z

        // appearBehind reports whether it found room. The child starts at (2, 2, 10), on the
        // player's +Z side, so ending up with a smaller z than the player shows it moved.
        helper.m_246336_(c.appearBehind(p), "there is room behind the player");
        helper.m_246336_(c.m_20189_() < p.m_20189_(), "it appears behind the player's back");
        helper.m_246336_(c.getChildState() == PaleChildEntity.State.STALKING_BEHIND, "and follows");

        // Left unwatched, it reaches the player, touches them and is gone.
        helper.m_177361_(() -> {
            // Both effects must be present, so one touch has to apply the pair; m_213877_ then has
            // to show the child is gone.
            boolean touched = p.m_21023_(MobEffects.f_216964_)
                    && p.m_21023_(MobEffects.f_19613_);
            helper.m_246336_(touched, "unseen, it reaches the player and touches them"
                    + " (state " + c.getChildState() + ", distance " + c.m_20270_(p)
                    + ", at " + c.m_20182_() + ", player at " + p.m_20182_() + ")");
            helper.m_246336_(c.m_213877_(), "then it is gone");
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 80)
    public static void paleChildVanishesWhenCaught(GameTestHelper helper) {
        PaleChildEntity c = helper.m_177176_(ModEntities.PALE_CHILD.get(), new BlockPos(2, 2, 10));
        Player p = survivorAt(helper, 5.5, 6.5, 0.0F);
        // At facing 0 the child lands on the -Z side. At tick 15 both rotations are set to 180,
        // turning the player toward it.
        c.appearBehind(p);
        // The player turns around to face it.
        helper.m_177127_(15, () -> {
            p.m_146922_(180.0F);
            p.m_5616_(180.0F);
        });
        // Passes only if the child is gone and the player lacks the first touch effect, so
        // vanishing after touching does not count.
        helper.m_177361_(() -> helper.m_246336_(c.m_213877_() && !p.m_21023_(MobEffects.f_216964_),
                "turning around makes it vanish before it touches (state " + c.getChildState() + ")"));
    }

    @GameTest(m_177046_ = ARENA)
    public static void paleChildFleesWhenStruck(GameTestHelper helper) {
        PaleChildEntity c = helper.m_177176_(ModEntities.PALE_CHILD.get(), CENTRE);
        // A single 1-point hit must switch it to FLEEING, checked without any tick passing.
        c.m_6469_(helper.m_177100_().m_269111_().m_269075_(survivorAt(helper, 5.5, 3.5, 0.0F)), 1.0F);
        helper.m_246336_(c.getChildState() == PaleChildEntity.State.FLEEING, "struck, it runs");
        helper.m_177412_();
    }

    // --- The Drowned Visitor ------------------------------------------------------------

    private static void flood(GameTestHelper helper) {
        // A pool three blocks deep across the arena floor.
        for (int x = 1; x <= 9; x++) {
            // 9 by 11 columns in three layers from y 2 to 4 make 297 blocks, covering CENTRE and
            // the player spot at z 7.6.
            for (int z = 1; z <= 11; z++) {
                for (int y = 2; y <= 4; y++) {
                    helper.m_177245_(new BlockPos(x, y, z), Blocks.f_49990_);
                }
            }
        }
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 140)
    public static void drownedVisitorLivesUnderWater(GameTestHelper helper) {
        flood(helper);
        DrownedVisitorEntity v = helper.m_177176_(ModEntities.DROWNED_VISITOR.get(), CENTRE);
        // Checked at once, before any tick passes.
        helper.m_246336_(v.m_21573_() instanceof AmphibiousPathNavigation,
                "amphibious navigation");
        // After 120 ticks underwater with no player placed, it must still be in the water, at full
        // health and LURKING.
        helper.m_177127_(120, () -> {
            helper.m_246336_(v.m_20069_(), "still in the water");
            helper.m_246336_(v.m_21223_() == v.m_21233_(), "it does not drown (health " + v.m_21223_() + ")");
            helper.m_246336_(v.getVisitorState() == DrownedVisitorEntity.State.LURKING,
                    "lurking with nobody about");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 200)
    public static void drownedVisitorGrabsSomeoneInTheWater(GameTestHelper helper) {
        flood(helper);
        DrownedVisitorEntity v = helper.m_177176_(ModEntities.DROWNED_VISITOR.get(), CENTRE);
        // The player stands in the pool too.
        Player p = survivorAt(helper, 5.5, 7.6, 180.0F);
        // The hit both provokes it and gives it the player, who stands inside the flooded area (z
        // 1 to 11).
        v.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
        helper.m_246336_(v.getVisitorState() == DrownedVisitorEntity.State.HUNTING, "struck, it hunts");
        // The grab state may be brief, so watch for it on every tick.
        boolean[] grabbed = {false};
        helper.m_177423_(() -> {
            if (v.getVisitorState() == DrownedVisitorEntity.State.GRABBING) grabbed[0] = true;
        });
        // Both conditions must hold together: a grab was seen at some point, and the player has
        // lost health.
        helper.m_177361_(() -> helper.m_246336_(grabbed[0] && p.m_21223_() < p.m_21233_(),
                "a hit on a player in the water becomes a grab (state " + v.getVisitorState()
                        + ", player health " + p.m_21223_() + ")"));
    }
}
