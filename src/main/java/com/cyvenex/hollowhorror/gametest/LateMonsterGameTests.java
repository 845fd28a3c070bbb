/*
 * Game tests that each take one late-game monster through one behaviour in the watcher_arena
 * structure. Each test places its entities and then calls the entity's own methods, such as
 * hangFrom, erupt or getShed, or applies damage from a placed player. It then checks the resulting
 * state at once or inside the callbacks it hands to the helper. Every test builds its own
 * entities, so tests share no state. The only shared pieces are ARENA, CENTRE and survivorAt,
 * which every test that needs a damage source or a target uses to place its player.
 */
package com.cyvenex.hollowhorror.gametest;

import com.cyvenex.hollowhorror.entity.BurrowerEntity;
import com.cyvenex.hollowhorror.entity.HangingManEntity;
import com.cyvenex.hollowhorror.entity.LanternWraithEntity;
import com.cyvenex.hollowhorror.entity.PlagueRatEntity;
import com.cyvenex.hollowhorror.entity.RatKingEntity;
import com.cyvenex.hollowhorror.entity.RotHoundEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Game tests for the late-game monsters: the Hanging Man, the Burrower, the Lantern Wraith,
 * the Rot Hound and the Rat King.
 */
@GameTestHolder("hollowhorror")
@PrefixGameTestTemplate(false)
public final class LateMonsterGameTests {

    /**
     * Every test here names this structure as its template, so all positions below are in its own
     * coordinates.
     */
    private static final String ARENA = "watcher_arena";
    /**
     * Shared spawn spot. The Burrower eruption test also stands its bystander on it so that the
     * bystander sits directly above the Burrower.
     */
    private static final BlockPos CENTRE = new BlockPos(5, 2, 6);

    private LateMonsterGameTests() {}

    /**
     * Takes x and z in the structure's coordinates at a fixed height of 2, passes that point
     * through m_177227_ and moves a fresh player there. Callers pass local numbers such as 5.5,
     * 3.5 and get a player a few blocks from CENTRE.
     */
    private static Player survivorAt(GameTestHelper helper, double x, double z) {
        Player p = helper.m_246554_();
        Vec3 pos = helper.m_177227_(new Vec3(x, 2, z));
        p.m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        return p;
    }

    // --- The Hanging Man ----------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 120)
    public static void hangingManHangsThenDropsWhenStruck(GameTestHelper helper) {
        helper.m_177245_(new BlockPos(5, 7, 6), Blocks.f_50050_); // a ceiling to hang from

        HangingManEntity h = helper.m_177176_(ModEntities.HANGING_MAN.get(), CENTRE);
        // Feet at y 3 and the ceiling block at y 7 put the ceiling 4 blocks above, the low end of
        // the 4-10 range the message states.
        BlockPos feet = helper.m_177449_(new BlockPos(5, 3, 6));
        BlockPos anchor = HangingManEntity.findAnchor(helper.m_177100_(), feet);
        // anchor goes unchecked into hangFrom on the next line, so this check is what stops the
        // test before a null reaches it.
        helper.m_246336_(anchor != null, "a ceiling 4-10 blocks above is a valid anchor");
        h.hangFrom(anchor);
        // Remembered height that the 30-tick check compares against, within a tolerance of 0.01.
        double hangY = h.m_20186_();
        helper.m_246336_(h.getHangingState() == HangingManEntity.State.HANGING && h.m_20068_(),
                "hanging, weightless");

        Player p = survivorAt(helper, 5.5, 3.5);
        // After 30 ticks the body must not have moved. A strike from the player must then switch
        // it to DROPPING and clear m_20068_ within the same callback.
        helper.m_177127_(30, () -> {
            // It does not fall while untouched.
            helper.m_246336_(Math.abs(h.m_20186_() - hangY) < 0.01,
                    "a hanging body stays on its rope (moved to " + h.m_20186_() + ")");
            h.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
            helper.m_246336_(h.getHangingState() == HangingManEntity.State.DROPPING,
                    "struck, the rope snaps");
            helper.m_246336_(!h.m_20068_(), "and it falls");
        });
        // The check given to m_177361_ expects HUNTING with the striker as target; the 120-tick
        // limit leaves time for the fall and landing.
        helper.m_177361_(() -> helper.m_246336_(h.getHangingState() == HangingManEntity.State.HUNTING
                        && h.m_5448_() == p,
                "after landing it hunts whoever struck it (state " + h.getHangingState() + ")"));
    }

    @GameTest(m_177046_ = ARENA)
    public static void hangingManNeedsSpaceToHang(GameTestHelper helper) {
        // Two blocks at y 2 and 3 leave the feet at y 4, and the message requires fewer than 4
        // blocks of air above those feet for findAnchor to return null.
        helper.m_177245_(new BlockPos(2, 2, 2), Blocks.f_50069_);
        helper.m_177245_(new BlockPos(2, 3, 2), Blocks.f_50069_);
        BlockPos feet = helper.m_177449_(new BlockPos(2, 4, 2));
        helper.m_246336_(HangingManEntity.findAnchor(helper.m_177100_(), feet) == null,
                "less than 4 blocks of air: cannot hang");
        helper.m_177412_();
    }

    // --- The Burrower -------------------------------------------------------------------

    @GameTest(m_177046_ = ARENA)
    public static void burrowedBurrowerCannotBeHit(GameTestHelper helper) {
        BurrowerEntity b = helper.m_177176_(ModEntities.BURROWER.get(), CENTRE);
        helper.m_246336_(b.isBurrowed(), "starts burrowed");
        // m_20206_ is checked on both sides of an eruption: under 1.0 here and above 3.0 once the
        // Burrower is EMERGED.
        helper.m_246336_(b.m_20206_() < 1.0F, "burrowed it is only a low mound (" + b.m_20206_() + ")");
        float hp = b.m_21223_();
        // A 10-point hit from a player must be refused outright, so the returned flag is false and
        // health is unchanged.
        boolean hurt = b.m_6469_(helper.m_177100_().m_269111_().m_269075_(survivorAt(helper, 5.5, 4.5)), 10.0F);
        helper.m_246336_(!hurt && b.m_21223_() == hp, "under the ground it can't be hurt");
        helper.m_246336_(!b.m_6087_(), "or even targeted");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 80)
    public static void burrowerEruptionFlingsWhatIsAboveIt(GameTestHelper helper) {
        BurrowerEntity b = helper.m_177176_(ModEntities.BURROWER.get(), CENTRE);
        // A motionless bystander standing right over it.
        Zombie z = helper.m_177176_(EntityType.f_20501_, CENTRE);
        z.m_21557_(true);
        float hp = z.m_21223_();

        // The Burrower is given the player as target before erupting, and erupt must switch it
        // straight to ERUPTING, checked before any tick passes.
        b.m_6710_(survivorAt(helper, 5.5, 3.5));
        b.erupt();
        helper.m_246336_(b.getBurrowerState() == BurrowerEntity.State.ERUPTING, "erupting");
        // By tick 28 the eruption must be over. The zombie standing on CENTRE has lost health, and
        // the Burrower is EMERGED, taller than 3.0 and accepts a 2-point hit.
        helper.m_177127_(28, () -> {
            helper.m_246336_(z.m_21223_() < hp, "whatever stood over it is hurt (" + z.m_21223_() + ")");
            helper.m_246336_(b.getBurrowerState() == BurrowerEntity.State.EMERGED,
                    "then it is out of the ground");
            helper.m_246336_(b.m_20206_() > 3.0F, "and full height (" + b.m_20206_() + ")");
            helper.m_246336_(b.m_6469_(helper.m_177100_().m_269111_().m_269264_(), 2.0F),
                    "and can be hurt");
            helper.m_177412_();
        });
    }

    // --- The Lantern Wraith -------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 200)
    public static void lanternWraithRevealsAndFreezes(GameTestHelper helper) {
        // Spawned at z 9, three blocks past CENTRE and about 4.5 blocks from the player placed at
        // z 4.5.
        LanternWraithEntity w = helper.m_177176_(ModEntities.LANTERN_WRAITH.get(), new BlockPos(5, 3, 9));
        helper.m_246336_(w.getWraithState() == LanternWraithEntity.State.LURING, "a light that lures");

        Player p = survivorAt(helper, 5.5, 4.5);
        // A single 1-point hit must move it from LURING to REVEALING within the same call.
        w.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 1.0F);
        helper.m_246336_(w.getWraithState() == LanternWraithEntity.State.REVEALING, "struck, it shows itself");

        // Within 35 ticks the reveal must give way to HUNTING, with the striker as target.
        helper.m_177127_(35, () -> helper.m_246336_(
                w.getWraithState() == LanternWraithEntity.State.HUNTING && w.m_5448_() == p, "then hunts"));
        // Passes only once the player has both a positive m_146888_ value and less than full
        // health, so the claw must do both.
        helper.m_177361_(() -> helper.m_246336_(p.m_146888_() > 0 && p.m_21223_() < p.m_21233_(),
                "its claw freezes (frozen " + p.m_146888_()
                        + ", health " + p.m_21223_() + ", at " + w.m_20182_() + ")"));
    }

    // --- The Rot Hound ------------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void rotHoundPackSharesItsPrey(GameTestHelper helper) {
        // Three hounds at separate spots: a to b is 6 blocks and a to c about 8.5. Only a is given
        // the target, so b and c can get it only through the pack.
        RotHoundEntity a = helper.m_177176_(ModEntities.ROT_HOUND.get(), new BlockPos(2, 2, 2));
        RotHoundEntity b = helper.m_177176_(ModEntities.ROT_HOUND.get(), new BlockPos(8, 2, 2));
        RotHoundEntity c = helper.m_177176_(ModEntities.ROT_HOUND.get(), new BlockPos(5, 2, 10));

        Player p = survivorAt(helper, 5.5, 6.5);
        a.m_6710_(p);
        helper.m_177361_(() -> {
            helper.m_246336_(b.m_5448_() == p && c.m_5448_() == p, "the whole pack takes the prey");
            // a only has to have left PROWLING; any other state passes.
            helper.m_246336_(a.getHoundState() != RotHoundEntity.State.PROWLING, "and closes in");
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 60)
    public static void rotHoundsFrenzyWhenOneDies(GameTestHelper helper) {
        RotHoundEntity a = helper.m_177176_(ModEntities.ROT_HOUND.get(), new BlockPos(2, 2, 2));
        RotHoundEntity b = helper.m_177176_(ModEntities.ROT_HOUND.get(), new BlockPos(8, 2, 2));
        Player p = survivorAt(helper, 5.5, 6.5);
        // Both hounds already share the target before a dies at tick 5, so a new target cannot be
        // what triggers b's frenzy.
        a.m_6710_(p);
        b.m_6710_(p);

        helper.m_177127_(5, () -> a.m_6074_());
        helper.m_177361_(() -> helper.m_246336_(b.isFrenzied()
                        && b.getHoundState() == RotHoundEntity.State.CHARGING,
                "a packmate's death sends the rest in (state " + b.getHoundState() + ")"));
    }

    // --- The Rat King -------------------------------------------------------------------

    @GameTest(m_177046_ = ARENA, m_177042_ = 40)
    public static void ratKingShedsPlagueRatsAsItIsWounded(GameTestHelper helper) {
        RatKingEntity k = helper.m_177176_(ModEntities.RAT_KING.get(), CENTRE);
        Player p = survivorAt(helper, 5.5, 3.5);

        // The first strike of 12 must tear free exactly one pair.
        k.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 12.0F);
        helper.m_246336_(k.getShed() == 1, "a quarter of its health gone: one pair torn free (" + k.getShed() + ")");

        // Cleared to 0 before the second strike, the same reset the Stalker archer test makes
        // before each arrow. 22 more brings the total damage to 34 and getShed to 3.
        k.f_19802_ = 0;
        k.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 22.0F);
        helper.m_246336_(k.getShed() == 3, "three quarters gone: all three pairs (" + k.getShed() + ")");

        // Two ticks later the rats are counted in the box around BlockPos.f_121853_ widened by
        // 16.0. Three pairs make six rats, and each must target the striker.
        helper.m_177127_(2, () -> {
            AABB box = new AABB(helper.m_177449_(BlockPos.f_121853_)).m_82400_(16.0);
            int rats = helper.m_177100_().m_45976_(PlagueRatEntity.class, box).size();
            helper.m_246336_(rats == 6, "six Plague Rats (" + rats + ")");
            helper.m_246336_(helper.m_177100_().m_45976_(PlagueRatEntity.class, box).stream()
                            .allMatch(r -> r.m_5448_() == p),
                    "and every one goes for the attacker");
            helper.m_177412_();
        });
    }
}
