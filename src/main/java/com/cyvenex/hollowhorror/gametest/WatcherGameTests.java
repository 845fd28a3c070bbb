/*
 * Game tests for the Watcher, each spawning one at WATCHER_POS in the shared arena and checking
 * its state after a stimulus. Damage credited to a player must start a hunt that opens with a
 * scream; from a creative player it must not. A vanishing Watcher must refuse damage, and an
 * overwhelming hit must leave loot. The stare test keeps aiming a player at the Watcher's eyes and
 * requires stalking, no hunt, and a vanish no earlier than the configured stare-down time.
 */
package com.cyvenex.hollowhorror.gametest;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.WatcherEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("hollowhorror")
@PrefixGameTestTemplate(false)
public final class WatcherGameTests {

    private static final String ARENA = "watcher_arena";
    /**
     * Shared by every test; the loot check also searches within 3 blocks of it.
     */
    private static final BlockPos WATCHER_POS = new BlockPos(5, 2, 10);

    private WatcherGameTests() {}

    @GameTest(m_177046_ = ARENA)
    public static void watcherSpawnsWithAttributes(GameTestHelper helper) {
        WatcherEntity watcher = helper.m_177176_(ModEntities.WATCHER.get(), WATCHER_POS);

        // Exact equality on the attribute value, so any change to the registered maximum health
        // fails here.
        helper.m_246336_(watcher.m_21133_(Attributes.f_22276_) == 40.0, "max health should be 40");
        helper.m_246336_(watcher.m_20206_() > 3.0F, "the Watcher should be over 3 blocks tall");
        helper.m_246336_(watcher.getWatcherState() == WatcherEntity.State.WANDERING, "fresh Watcher should be wandering");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = ARENA)
    public static void watcherHuntsWhenStruckByPlayer(GameTestHelper helper) {
        WatcherEntity watcher = helper.m_177176_(ModEntities.WATCHER.get(), WATCHER_POS);
        Player player = helper.m_246554_();
        Vec3 playerPos = helper.m_177227_(new Vec3(5.5, 2, 3.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

        // One point of damage credited to the player is enough; the state is checked straight
        // after, before any tick passes.
        watcher.m_6469_(helper.m_177100_().m_269111_().m_269075_(player), 1.0F);

        helper.m_246336_(watcher.getWatcherState() == WatcherEntity.State.HUNTING, "struck Watcher should hunt");
        helper.m_246336_(watcher.isScreaming(), "a hunt should open with a scream");
        // The test requires the scream to have ended by tick 35 while the hunt goes on.
        helper.m_177127_(35, () -> {
            helper.m_246336_(!watcher.isScreaming(), "scream should end after its animation length");
            helper.m_246336_(watcher.getWatcherState() == WatcherEntity.State.HUNTING, "should still be hunting after the scream");
            helper.m_177412_();
        });
    }

    @GameTest(m_177046_ = ARENA)
    public static void creativePlayerDoesNotProvokeHunt(GameTestHelper helper) {
        WatcherEntity watcher = helper.m_177176_(ModEntities.WATCHER.get(), WATCHER_POS);
        Player creative = helper.m_177368_();

        watcher.m_6469_(helper.m_177100_().m_269111_().m_269075_(creative), 1.0F);

        helper.m_246336_(watcher.getWatcherState() != WatcherEntity.State.HUNTING,
                "creative players should not provoke a hunt");
        helper.m_177412_();
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void vanishIsInvulnerableAndLeavesNothing(GameTestHelper helper) {
        WatcherEntity watcher = helper.m_177176_(ModEntities.WATCHER.get(), WATCHER_POS);
        // The vanish starts before the hit, so a false result from the damage call shows that
        // vanishing blocks damage.
        watcher.beginVanish();

        boolean damaged = watcher.m_6469_(helper.m_177100_().m_269111_().m_269075_(helper.m_246554_()), 5.0F);
        helper.m_246336_(!damaged, "a vanishing Watcher should ignore damage");

        helper.m_177361_(() -> {
            helper.m_246336_(watcher.m_213877_(), "Watcher should be gone after vanishing");
            // Neither of these entity types may be present once the Watcher is gone, so the vanish
            // leaves nothing behind.
            helper.m_177309_(EntityType.f_20461_);
            helper.m_177309_(EntityType.f_20570_);
        });
    }

    @GameTest(m_177046_ = ARENA, m_177042_ = 100)
    public static void deathDropsLoot(GameTestHelper helper) {
        WatcherEntity watcher = helper.m_177176_(ModEntities.WATCHER.get(), WATCHER_POS);
        // 1000 damage is far above the 40 maximum health checked above, so the Watcher dies.
        watcher.m_6469_(helper.m_177100_().m_269111_().m_269075_(helper.m_246554_()), 1000.0F);

        helper.m_177361_(() -> helper.m_177194_(Items.f_42500_, WATCHER_POS, 3.0));
    }

    @GameTest(m_177046_ = ARENA, m_177043_ = "watcher_stare", m_177042_ = 300)
    public static void staringDownMakesItVanish(GameTestHelper helper) {
        WatcherEntity watcher = helper.m_177176_(ModEntities.WATCHER.get(), WATCHER_POS);
        // Half of Integer.MAX_VALUE keeps the relocate cooldown from running out during the test.
        watcher.setRelocateCooldown(Integer.MAX_VALUE / 2);
        Player player = helper.m_246554_();
        // The player stands 8.5 blocks from the Watcher along z (1.5 against 10) and is aimed at
        // the Watcher's eye position.
        Vec3 playerPos = helper.m_177227_(new Vec3(5.5, 2, 1.5));
        player.m_6027_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, watcher.m_146892_());

        // Give the Watcher the staring player as its target.
        watcher.m_6710_(player);

        // It must not vanish before the configured stare-down time plus a 25-tick margin has passed.
        int earliestRemoval = HorrorConfig.WATCHER_STARE_DOWN_TICKS.get() + 25;
        // One-element arrays let the repeated check update them; removedAt stays -1 until removal
        // is first seen.
        long[] elapsed = {0};
        long[] removedAt = {-1};
        helper.m_177127_(40, () -> helper.m_246336_(watcher.getWatcherState() == WatcherEntity.State.STALKING,
                "Watcher should be stalking the staring player"));

        helper.m_177361_(() -> {
            // elapsed counts calls of this check and is the clock removedAt uses; with a
            // stare-down time of 100 ticks, earliestRemoval is 125, so a removal first seen on
            // call 110 fails.
            elapsed[0]++;
            if (watcher.m_213877_() && removedAt[0] < 0) removedAt[0] = elapsed[0];
            if (!watcher.m_213877_()) {
                // Re-aimed on each call while the Watcher exists, so the stare follows its current
                // eye position.
                player.m_7618_(EntityAnchorArgument.Anchor.EYES, watcher.m_146892_());
            }
            helper.m_246336_(watcher.getWatcherState() != WatcherEntity.State.HUNTING,
                    "staring should never provoke a hunt");
            // Removal is asserted before timing, so the timing check only decides once removedAt
            // has been set on this or an earlier call.
            helper.m_246336_(watcher.m_213877_(), "Watcher should vanish after being stared down");
            helper.m_246336_(removedAt[0] >= earliestRemoval,
                    "Watcher vanished after " + removedAt[0] + " ticks, before the stare-down"
                            + " timer could expire");
        });
    }
}
