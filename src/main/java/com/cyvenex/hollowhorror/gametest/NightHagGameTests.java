/*
 * Game tests for the night hag in the shared watcher arena. The first two tests spawn a hag at a
 * fixed block, place a victim with victimAt at a chosen facing and hand it over with setVictim.
 * They then check the outcome at a set tick and in a final repeated check. The Dreamcatcher test
 * instead calls NightHagEvents.canBeVisited directly and needs no ticks.
 */
package com.cyvenex.hollowhorror.gametest;

import com.cyvenex.hollowhorror.entity.NightHagEntity;
import com.cyvenex.hollowhorror.event.NightHagEvents;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("hollowhorror")
@PrefixGameTestTemplate(false)
public final class NightHagGameTests {

    private static final String ARENA = "watcher_arena";

    private NightHagGameTests() {}

    /**
     * Arena-relative x and z, with y fixed at 2, are mapped through the helper to world
     * coordinates; yRot is passed with the position and again on its own.
     */
    private static Player victimAt(GameTestHelper helper, double x, double z, float yRot) {
        Player player = helper.m_246554_();
        Vec3 at = helper.m_177227_(new Vec3(x, 2, z));
        player.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, yRot, 0);
        player.m_5616_(yRot);
        return player;
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 200)
    public static void staringDrivesTheHagOff(GameTestHelper helper) {
        NightHagEntity hag = helper.m_177176_(ModEntities.NIGHT_HAG.get(), new BlockPos(5, 2, 9));
        // Yaw 0 is the opposite of the north-facing 180 used below, so this victim at z 3.5 looks
        // toward the hag spawned at z 9.
        Player p = victimAt(helper, 5.5, 3.5, 0);
        hag.setVictim(p);
        // Kept so the tick-15 check can measure drift against a 0.2-block limit.
        Vec3 start = hag.m_20182_();

        // While a player watches it, the hag stays where it is and its victim is paralysed.
        helper.m_177127_(15, () -> {
            helper.m_246336_(p.m_21023_(MobEffects.f_19597_)
                            && p.m_21023_(MobEffects.f_216964_),
                    "its victim is paralysed");
            helper.m_246336_(hag.m_20182_().m_82554_(start) < 0.2, "it does not move while watched");
        });

        // Held in the stare, it vanishes, leaves its hair, and lets go.
        helper.m_177361_(() -> {
            helper.m_246336_(hag.m_213877_(),
                    "held in a stare, it is driven off (stare " + hag.getStareTicks() + ")");
            // Only dropped items holding hag hair count, searched in a box grown by 16 around one
            // arena block.
            var hair = helper.m_177100_().m_6443_(ItemEntity.class,
                    new AABB(helper.m_177449_(BlockPos.f_121853_)).m_82400_(16),
                    e -> e.m_32055_().m_150930_(ModItems.HAG_HAIR.get()));
            helper.m_246336_(!hair.isEmpty(), "and leaves a lock of its hair");
            helper.m_246336_(!p.m_21023_(MobEffects.f_19597_),
                    "and the paralysis lifts");
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 400)
    public static void theHagReachesAVictimWhoLooksAway(GameTestHelper helper) {
        // The hag at z 8 is 3.5 blocks behind a victim at z 4.5 who faces north.
        NightHagEntity hag = helper.m_177176_(ModEntities.NIGHT_HAG.get(), new BlockPos(5, 2, 8));
        // Facing away from the hag (yRot 180 looks north), the victim is left unwatched and the hag comes.
        Player p = victimAt(helper, 5.5, 4.5, 180);
        hag.setVictim(p);

        // A one-element array lets the callback set it; because it is OR-ed, it stays true once
        // LOOMING is seen, even after the hag has left that state.
        boolean[] loomed = {false};
        helper.m_177423_(() -> loomed[0] |= hag.getHagState() == NightHagEntity.State.LOOMING);

        helper.m_177361_(() -> {
            helper.m_246336_(loomed[0] && p.m_21223_() < p.m_21233_() && hag.m_213877_(),
                    "unwatched it crawls up, rises over its victim, strikes and is gone (state "
                    + hag.getHagState() + ", distance " + hag.m_20270_(p) + ", health " + p.m_21223_() + ")");
        });
    }

    @GameTest(m_177046_ = ARENA)
    public static void dreamcatcherKeepsItAway(GameTestHelper helper) {
        Player plain = victimAt(helper, 3.5, 6.5, 0);
        // Only this player, 4 blocks east of the first, carries a Dreamcatcher, so that item is
        // the only difference between them.
        Player guarded = victimAt(helper, 7.5, 6.5, 0);
        guarded.m_150109_().m_36054_(new ItemStack(ModItems.DREAMCATCHER.get()));

        helper.m_246336_(NightHagEvents.canBeVisited(plain), "a sleeper without a Dreamcatcher can be visited");
        helper.m_246336_(!NightHagEvents.canBeVisited(guarded), "a sleeper with one cannot");
        helper.m_177412_();
    }
}
