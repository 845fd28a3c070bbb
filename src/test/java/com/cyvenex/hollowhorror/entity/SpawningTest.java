/*
 * Runs whole servers to check where the mod's creatures appear and whether they stay. A helper
 * ticks a superflat midnight world around one survival player and gathers every non-player type it
 * sees; two control runs (spawning off, peaceful) must see none. Further tests check that spawn
 * eggs place creatures on the clicked face and are used up only outside creative, and that a
 * far-off Pale Child despawns while a Hanging Man stays.
 */
package com.cyvenex.hollowhorror.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/** The mod's creatures come and go as the server spawns and despawns them, and from their eggs. */
class SpawningTest extends ServerSideTest {
    /** A superflat world at midnight with one survival player (kept alive) on its dark grass; the types seen while it ticks. */
    private static Set<EntityType<?>> spawnedOnTheSurface(String world, int ticks, boolean mobSpawning, Difficulty difficulty) {
        // The true argument builds the world as superflat, so there is an open surface with no
        // water, caves or ceilings.
        MinecraftServer server = new MinecraftServer(gameDir.resolve(world), true);
        ServerLevel level = server.m_129783_();
        // 18000 is midnight on the day clock.
        level.m_8615_(18000);
        // The game-rule value comes from mobSpawning, so the "off" control can turn natural
        // spawning off.
        level.m_46469_().m_46170_(GameRules.f_46134_).m_46246_(mobSpawning, server);
        level.setDifficulty(difficulty);
        ServerPlayer player = server.addPlayer("steve");
        player.m_7678_(0.5, -60, 0.5, 0, 0);
        // The player is made invulnerable so they survive a whole night among whatever spawns.
        player.m_150110_().invulnerable = true;
        Set<EntityType<?>> seen = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            // Types are gathered after every tick, so a creature that spawns and despawns between
            // checks is still counted.
            for (Entity e : level.m_8583_()) if (!(e instanceof Player)) seen.add(e.m_6095_());
        }
        return seen;
    }

    @Test
    void creaturesSpawnByThemselvesWhereTheirRulesAllow() {
        // 3000 ticks are 150 seconds of night, long enough for each of the three sky-dependent
        // creatures to turn up.
        Set<EntityType<?>> seen = spawnedOnTheSurface("night", 3000, true, Difficulty.NORMAL);
        for (EntityType<?> skyDependent : List.of(ModEntities.WATCHER.get(), ModEntities.MIMIC.get(), ModEntities.SKINWALKER.get())) {
            assertTrue(seen.contains(skyDependent), skyDependent + " under the night sky: " + seen);
        }
        for (EntityType<?> wrongPlace : List.of(ModEntities.DROWNED_VISITOR.get(), ModEntities.CRAWLING_ONE.get(),
                ModEntities.LOST_MINER.get(), ModEntities.HOLLOW.get(), ModEntities.HANGING_MAN.get())) {
            assertFalse(seen.contains(wrongPlace), wrongPlace + " needs water, depth, a roof or a ceiling: " + seen);
        }
        // Both controls run for 600 ticks and must see no creature at all.
        assertEquals(Set.of(), spawnedOnTheSurface("off", 600, false, Difficulty.NORMAL), "doMobSpawning off");
        assertEquals(Set.of(), spawnedOnTheSurface("peaceful", 600, true, Difficulty.PEACEFUL), "peaceful");
    }

    @Test
    void spawnEggsSpawnOneBlockOutFromTheFaceAndAreUsedUpUnlessCreative() {
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("eggs"), 6);
        ServerLevel level = server.m_129783_();
        ServerPlayer player = TestWorlds.player(server, 0.5, 0.5, 0);
        ItemStack eggs = new ItemStack(ModItems.WATCHER_SPAWN_EGG.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, eggs);

        // Clicking the top face of block (3, 0, 0) should put the Watcher one block out from that
        // face, at (3, 1, 0), standing at exactly y = 1.0.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(3, 0, 0), Direction.UP);
        List<WatcherEntity> watchers = level.m_45976_(WatcherEntity.class, new AABB(new BlockPos(3, 1, 0)));
        assertEquals(1, watchers.size());
        assertEquals(1.0, watchers.get(0).m_20186_());
        // The stack started at 2, so one use by a survival player leaves 1.
        assertEquals(1, eggs.getCount(), "a survival player uses up an egg");
        player.m_143403_(GameType.CREATIVE);
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(-3, 0, 0), Direction.UP);
        // The count is still 1 after a use in creative mode.
        assertEquals(1, eggs.getCount(), "a creative player keeps it");

        // Stone at (0, 7, 3) is a ceiling 6 blocks above the spot where the egg places the
        // creature, (0, 1, 3).
        level.m_7731_(new BlockPos(0, 7, 3), Blocks.f_50069_.m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HANGING_MAN_SPAWN_EGG.get()));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(0, 0, 3), Direction.UP);
        // The search box is widened by 6, so the Hanging Man is found even if it is up at the
        // ceiling.
        HangingManEntity hangingMan = level.m_45976_(HangingManEntity.class, new AABB(new BlockPos(0, 1, 3)).m_82400_(6)).get(0);
        assertEquals(HangingManEntity.State.HANGING, hangingMan.getHangingState(), "it hangs from the ceiling 6 up");
    }

    @Test
    void farFromEveryPlayerAPaleChildDespawnsButAHangingManHangsOn() {
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("despawn"), 2);
        ServerLevel level = server.m_129783_();
        // Natural spawning is off, so only the two creatures placed by hand are in the level.
        level.m_46469_().m_46170_(GameRules.f_46134_).m_46246_(false, server);
        TestWorlds.player(server, 0.5, 0.5, 0);
        PaleChildEntity child = ModEntities.PALE_CHILD.get().m_20615_(level);
        // The Pale Child is placed 200 blocks along +x from the only player.
        child.m_7678_(200.5, 1, 0.5, 0, 0);
        level.m_7967_(child);
        HangingManEntity hangingMan = ModEntities.HANGING_MAN.get().m_20615_(level);
        level.m_7731_(new BlockPos(-200, 8, 0), Blocks.f_50069_.m_49966_(), 3);
        // The Hanging Man hangs from stone 200 blocks along -x, the same distance from the player
        // as the child.
        hangingMan.hangFrom(new BlockPos(-200, 8, 0));
        level.m_7967_(hangingMan);

        // After 20 ticks, one of the two far creatures must be gone and the other must remain.
        TestWorlds.tick(server, 20);
        assertTrue(child.m_213877_(), "the Pale Child is gone");
        assertFalse(hangingMan.m_213877_(), "the Hanging Man is not");
    }
}
