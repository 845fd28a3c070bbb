/*
 * Runs in-world game tests that check the new items through the game's own mechanics rather than
 * their descriptions: every listed recipe and its recipe-book unlock advancement load; the
 * dagger's backstab and the armour sets' scaling are compared against an unequipped control; the
 * doll, tonic and relics are used and their effects asserted; and the mattock's dig speed and
 * correct-tool rules are queried directly. Each comparison puts a control and a test subject in
 * the same arena under the same input, so only the item under test differs. Zombies from dummy
 * serve as targets, and use puts a stack in the main hand before triggering it.
 */
package com.cyvenex.hollowhorror.gametest;

import com.cyvenex.hollowhorror.entity.HollowEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * In-world checks of the new items' actual mechanics: the recipes load from
 * the data pack, the multiplying and negating effects do what they claim, and
 * the tools mine what their recipes suggest.
 */
@GameTestHolder("hollowhorror")
@PrefixGameTestTemplate(false)
public final class ItemGameTests {

    /**
     * Same structure template as the monster tests; all coordinates here are relative to it.
     */
    private static final String ARENA = "watcher_arena";

    private ItemGameTests() {
    }

    private static Player survivorAt(GameTestHelper helper, double x, double z) {
        // Like the monster tests' helper, y is fixed at 2.0 relative and x/z are arena offsets;
        // this version also passes two 0.0 values to the placing call.
        Player p = helper.m_246554_();
        Vec3 pos = helper.m_177227_(new Vec3(x, 2.0, z));
        p.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
        return p;
    }

    private static Zombie dummy(GameTestHelper helper, int x, int z) {
        // Placed at y 2 of the arena; the flag set to true and the three 0.0 calls fix how the
        // dummy stands, which the backstab test relies on through its "face +z" assumption.
        Zombie zombie = helper.m_177176_(EntityType.f_20501_, new BlockPos(x, 2, z));
        zombie.m_21557_(true);
        zombie.m_146922_(0.0F);
        zombie.m_5616_(0.0F);
        zombie.m_5618_(0.0F);
        return zombie;
    }

    /** Every new recipe loads from the data pack. */
    @GameTest(m_177046_ = ARENA)
    public static void allRecipesLoad(GameTestHelper helper) {
        // Nineteen recipe ids, all in the hollowhorror namespace; each must resolve as a recipe
        // and have an unlock advancement.
        List<String> ids = List.of(
                "watcher_lens", "screamer_horn", "wraith_lantern", "tidecaller_charm",
                "lucid_tonic", "stalker_dagger", "plague_blade", "burrower_mattock",
                "hunter_hide_helmet", "hunter_hide_chestplate", "hunter_hide_leggings", "hunter_hide_boots",
                "burrower_carapace_helmet", "burrower_carapace_chestplate",
                "burrower_carapace_leggings", "burrower_carapace_boots",
                "string_from_noose", "dreamcatcher", "pale_doll");
        // Each recipe also needs a recipe-book unlock advancement.
        ServerAdvancementManager advancements =
                helper.m_177100_().m_7654_().m_129889_();
        for (String id : ids) {
            helper.m_246336_(helper.m_177100_().m_7465_()
                            .m_44043_(new ResourceLocation("hollowhorror", id)).isPresent(),
                    "recipe " + id + " should load");
            // The advancement may sit under either recipes/equipment/ or recipes/misc/; for
            // "pale_doll" the check passes if hollowhorror:recipes/equipment/pale_doll or
            // hollowhorror:recipes/misc/pale_doll exists.
            boolean unlock = advancements.m_136041_(
                            new ResourceLocation("hollowhorror", "recipes/equipment/" + id)) != null
                    || advancements.m_136041_(
                            new ResourceLocation("hollowhorror", "recipes/misc/" + id)) != null;
            helper.m_246336_(unlock, "recipe " + id + " should have a recipe-book unlock advancement");
        }
        helper.m_177412_();
    }

    /** The Stalker Dagger rewards catching someone unawares: from behind it
     * hurts double. */
    @GameTest(m_177046_ = ARENA)
    public static void stalkerDaggerBackstabsForDouble(GameTestHelper helper) {
        // The two dummies stand four blocks apart on x, so the player can approach each from a
        // different side without the other in the way.
        Zombie front = dummy(helper, 3, 6);
        Zombie back = dummy(helper, 7, 6);
        Player p = survivorAt(helper, 5.5, 6.5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STALKER_DAGGER.get()));

        // The dummies face +z: the first hit comes from in front, the second from behind.
        p.m_6027_(front.m_20185_(), front.m_20186_(), front.m_20189_() + 1.5);
        float frontBefore = front.m_21223_();
        // Both hits use the same 4.0 base amount credited to the same player, so any difference in
        // health lost comes from which side the player stands on.
        front.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 4.0F);
        float frontLoss = frontBefore - front.m_21223_();

        p.m_6027_(back.m_20185_(), back.m_20186_(), back.m_20189_() - 1.5);
        float backBefore = back.m_21223_();
        back.m_6469_(helper.m_177100_().m_269111_().m_269075_(p), 4.0F);
        float backLoss = backBefore - back.m_21223_();

        // The threshold is 1.6, below the claimed double, to leave room for rounding; for example,
        // a front loss of 4 needs a back loss above 6.4.
        helper.m_246336_(backLoss > frontLoss * 1.6F, "from behind it should hurt about twice as much (front "
                + frontLoss + ", back " + backLoss + ")");
        helper.m_177412_();
    }

    /** The Pale Doll cheats one death -- and only one. */
    @GameTest(m_177046_ = ARENA)
    public static void paleDollCheatsDeathOnce(GameTestHelper helper) {
        Player p = survivorAt(helper, 5.5, 6.5);
        // The doll only has to be in the inventory, not held.
        p.m_150109_().m_36054_(new ItemStack(ModItems.PALE_DOLL.get()));

        // 100 damage is far beyond the player's health, so the player survives only if the doll
        // intervenes.
        p.m_6469_(helper.m_177100_().m_269111_().m_269264_(), 100.0F);
        helper.m_246336_(p.m_6084_() && p.m_21223_() > 0.0F, "the doll takes the death (health " + p.m_21223_() + ")");
        helper.m_246336_(p.m_150109_().m_18947_(ModItems.PALE_DOLL.get()) == 0, "and is gone");
        // The same hit must also remove the doll and apply the effect, all checked before any tick
        // passes.
        helper.m_246336_(p.m_21023_(MobEffects.f_19609_), "leaving the player unseen for a moment");

        p.f_19802_ = 0;
        // The second 100-damage hit finds no doll left, so the player must now die.
        p.m_6469_(helper.m_177100_().m_269111_().m_269264_(), 100.0F);
        helper.m_246336_(!p.m_6084_(), "but only once");
        helper.m_177412_();
    }

    /** The Hunter's Hide lowers a wearer's noticeability -- to horrors. */
    @GameTest(m_177046_ = ARENA)
    public static void hunterHideHidesFromHorrors(GameTestHelper helper) {
        // The Hollow sits at z 2, and the two players stand at x 3.5 and 7.5 on the same row, so
        // only the armour differs between them.
        HollowEntity hollow = helper.m_177176_(ModEntities.HOLLOW.get(), new BlockPos(5, 2, 2));
        Player plain = survivorAt(helper, 3.5, 6.5);
        Player hunter = survivorAt(helper, 7.5, 6.5);
        hunter.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.HUNTER_HIDE_HELMET.get()));
        hunter.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.HUNTER_HIDE_CHESTPLATE.get()));
        hunter.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.HUNTER_HIDE_LEGGINGS.get()));
        hunter.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.HUNTER_HIDE_BOOTS.get()));

        double seen = plain.m_20968_(hollow);
        double hidden = hunter.m_20968_(hollow);
        // The full set must scale the value to exactly 0.35 of the plain player's, within 0.001;
        // for example, a plain value of 2.0 requires 0.7.
        helper.m_246336_(Math.abs(hidden - seen * 0.35) < 0.001,
                "a full Hunter's Hide set is far harder for horrors to notice (" + seen + " -> " + hidden + ")");
        helper.m_177412_();
    }

    /** The Burrower's Carapace makes falls hurt about half as much. */
    @GameTest(m_177046_ = ARENA)
    public static void carapaceHalvesFallDamage(GameTestHelper helper) {
        Player plain = survivorAt(helper, 3.5, 6.5);
        Player armored = survivorAt(helper, 7.5, 6.5);
        armored.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.CARAPACE_HELMET.get()));
        armored.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.CARAPACE_CHESTPLATE.get()));
        armored.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.CARAPACE_LEGGINGS.get()));
        armored.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.CARAPACE_BOOTS.get()));

        // Both players take the same 13-block fall with the same multiplier and damage source, so
        // only the Carapace differs between them.
        plain.m_142535_(13.0F, 1.0F, helper.m_177100_().m_269111_().m_268989_());
        armored.m_142535_(13.0F, 1.0F, helper.m_177100_().m_269111_().m_268989_());
        float plainLoss = plain.m_21233_() - plain.m_21223_();
        float armoredLoss = armored.m_21233_() - armored.m_21223_();
        // The plain loss must be at least 9, which proves the fall really hurt, and the armoured
        // loss at most 0.55 of it; a plain loss of 10 allows at most 5.5.
        helper.m_246336_(plainLoss >= 9.0F && armoredLoss <= plainLoss * 0.55F, "a 13-block fall: "
                + plainLoss + " without, " + armoredLoss + " with the full Carapace");
        helper.m_177412_();
    }

    /** The Lucid Tonic clears every horror affliction and grants a little
     * clarity, and returns the glass bottle. */
    @GameTest(m_177046_ = ARENA)
    public static void lucidTonicCuresHorrorAfflictions(GameTestHelper helper) {
        Player p = survivorAt(helper, 5.5, 6.5);
        // Three effects, each lasting 400 ticks, so none can run out before the tonic is used on
        // the same tick.
        p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 400));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400));

        ItemStack tonic = new ItemStack(ModItems.LUCID_TONIC.get());
        // The stack returned by the use is what is left in the hand afterwards, and it must be the
        // glass bottle.
        ItemStack left = tonic.m_41720_().m_5922_(tonic, helper.m_177100_(), p);
        helper.m_246336_(!p.m_21023_(MobEffects.f_216964_) && !p.m_21023_(MobEffects.f_19604_)
                && !p.m_21023_(MobEffects.f_19614_), "afflictions cured");
        helper.m_246336_(p.m_21023_(MobEffects.f_19611_), "night vision granted");
        helper.m_246336_(left.m_150930_(Items.f_42590_), "the bottle is returned");
        helper.m_177412_();
    }

    /** Each relic does its job when used. */
    @GameTest(m_177046_ = ARENA)
    public static void relicsWork(GameTestHelper helper) {
        Player p = survivorAt(helper, 5.5, 6.5);
        // The zombie at z 9 and the Hollow at (2,2,2) both stand within a few blocks of the player
        // at (5.5, 6.5), so each area relic is used with its target nearby.
        Zombie zombie = dummy(helper, 5, 9);
        HollowEntity hollow = helper.m_177176_(ModEntities.HOLLOW.get(), new BlockPos(2, 2, 2));

        // Relics are used in sequence on the same targets, so each check must hold despite the
        // effects left by the earlier relics.
        use(helper, p, new ItemStack(ModItems.WATCHER_LENS.get()));
        helper.m_246336_(hollow.m_21023_(MobEffects.f_19619_), "the Watcher's Lens makes horrors glow");

        use(helper, p, new ItemStack(ModItems.WRAITH_LANTERN.get()));
        helper.m_246336_(zombie.m_146888_() > 0 && zombie.m_21023_(MobEffects.f_19597_),
                "the Wraith Lantern freezes");

        use(helper, p, new ItemStack(ModItems.SCREAMER_HORN.get()));
        helper.m_246336_(zombie.m_21023_(MobEffects.f_19613_), "the Screamer Horn weakens");

        ItemStack charm = new ItemStack(ModItems.TIDECALLER_CHARM.get());
        use(helper, p, charm);
        helper.m_246336_(p.m_21023_(MobEffects.f_19608_) && p.m_21023_(MobEffects.f_19593_),
                "the charm grants breath and speed");
        // The charm's damage value goes from 0 to 1 on the caller's own stack; this works because
        // use passes that same instance to the hand and to the use call.
        helper.m_246336_(charm.m_41773_() == 1, "a use costs one durability");
        helper.m_246336_(p.m_36335_().m_41519_(ModItems.TIDECALLER_CHARM.get()), "and starts a cooldown");

        ItemStack blade = new ItemStack(ModItems.PLAGUE_BLADE.get());
        // The blade's hit hook is called directly with the Hollow as target and the player as
        // attacker, so no swing or reach is involved.
        blade.m_41720_().m_7579_(blade, hollow, p);
        helper.m_246336_(hollow.m_21023_(MobEffects.f_19614_) && hollow.m_21023_(MobEffects.f_19612_),
                "the Plague Blade poisons");
        helper.m_177412_();
    }

    private static void use(GameTestHelper helper, Player p, ItemStack stack) {
        // The stack is put in the main hand before use so the item sees it as held; durability and
        // cooldown changes then land on the caller's stack.
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        stack.m_41682_(helper.m_177100_(), p, InteractionHand.MAIN_HAND);
    }

    /** The Burrower's Mattock digs like both of its parents. */
    @GameTest(m_177046_ = ARENA)
    public static void burrowerMattockDigsLikeBoth(GameTestHelper helper) {
        ItemStack mattock = new ItemStack(ModItems.BURROWER_MATTOCK.get());
        Item item = mattock.m_41720_();
        // Dig speed must be above 5.0 on both the stone and the dirt block, while exactly 1.0 on
        // the wood block means no speed-up there.
        helper.m_246336_(item.m_8102_(mattock, Blocks.f_50069_.m_49966_()) > 5.0F, "fast on stone");
        helper.m_246336_(item.m_8102_(mattock, Blocks.f_50493_.m_49966_()) > 5.0F, "and on dirt");
        helper.m_246336_(item.m_8102_(mattock, Blocks.f_49999_.m_49966_()) == 1.0F, "but not on wood");
        // isCorrectToolForDrops must hold for all three blocks, so the mattock needs a
        // diamond-level tier as well as the mining rules of both parent tools.
        helper.m_246336_(item.isCorrectToolForDrops(mattock, Blocks.f_50089_.m_49966_()), "mines diamond ore");
        helper.m_246336_(item.isCorrectToolForDrops(mattock, Blocks.f_50080_.m_49966_()), "and obsidian (diamond level)");
        helper.m_246336_(item.isCorrectToolForDrops(mattock, Blocks.f_49994_.m_49966_()), "and digs gravel properly");
        helper.m_177412_();
    }
}
