/*
 * Drives a real client: it opens a world, spawns creatures on its server side, ticks and renders,
 * then reads what the last frame drew, which sounds played and which animations ran. inWorld opens
 * a world by name and sets its time to 18000. spawn places an entity on that server level at (x,
 * 0, 0). drawnBones collects the bones the last frame drew with a creature's base texture. The
 * tests follow the order server change, client tick, frame render, and then read the result.
 */
package com.cyvenex.hollowhorror.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ClientSideTest;
import com.cyvenex.hollowhorror.entity.RatKingEntity;
import com.cyvenex.hollowhorror.entity.WatcherEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/** The creatures as the client draws them through their registered renderers and GeckoLib models. */
class CreatureRenderingTest extends ClientSideTest {
    private static Minecraft inWorld(String name) {
        Minecraft minecraft = new Minecraft(gameDir.toFile());
        // Each test opens a world under its own name in the shared game folder.
        minecraft.m_231466_().m_233133_(null, name);
        player(minecraft).m_284548_().m_8615_(18000);
        return minecraft;
    }

    private static <T extends Entity> T spawn(Minecraft minecraft, EntityType<T> type, double x) {
        ServerLevel level = player(minecraft).m_284548_();
        T entity = type.m_20615_(level);
        entity.m_7678_(x, 0, 0, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    /** The bones drawn (with the base texture) for the entity's client copy in the last frame. */
    private static Set<String> drawnBones(Minecraft minecraft, String creature) {
        // Only draw entries keyed by textures/entity/<creature>.png count; their bone names are
        // merged into one set, so duplicates collapse.
        return minecraft.getLastFrame().getDrawn().entrySet().stream()
                .filter(e -> e.getKey().texture().getPath().equals("textures/entity/" + creature + ".png"))
                .flatMap(e -> e.getValue().stream()).map(MultiBufferSource.DrawnBone::bone).collect(Collectors.toSet());
    }

    @Test
    void aRatKingThatShedTwoPairsShowsFourRats() {
        Minecraft minecraft = inWorld("rats");
        RatKingEntity king = spawn(minecraft, ModEntities.RAT_KING.get(), 5);
        ServerPlayer player = player(minecraft);
        // The player deals damage worth half the value m_21233_ returns; the next line requires
        // that this makes the king shed two pairs.
        king.m_6469_(player.m_284548_().m_269111_().m_269075_(player), king.m_21233_() * 0.5F);
        assertEquals(2, king.getShed());

        minecraft.tick();
        minecraft.renderFrame(0.0F);

        Set<String> bones = drawnBones(minecraft, "rat_king");
        // With two pairs shed, rat_1 to rat_4 must not be drawn and rat_5 to rat_8 must be: i = 4
        // expects absent, i = 5 expects present.
        for (int i = 1; i <= 8; i++) assertEquals(i > 4, bones.contains("rat_" + i), "rat_" + i + " in " + bones);
    }

    @Test
    void aWalkPlaysItsStepSoundThroughTheKeyframe() {
        Minecraft minecraft = inWorld("walk");
        WatcherEntity watcher = spawn(minecraft, ModEntities.WATCHER.get(), 8);
        watcher.m_21557_(true);
        for (int tick = 0; tick < 30; tick++) {
            // Each tick the Watcher is moved 0.25 blocks along z, 7.5 blocks over the 30 ticks,
            // and every tick is followed by a rendered frame.
            watcher.m_6034_(watcher.m_20185_(), 0, watcher.m_20189_() + 0.25);
            minecraft.tick();
            minecraft.renderFrame(0.0F);
        }
        // The test passes if the client's record of played sounds holds the Watcher step at least
        // once during those 30 ticks.
        assertTrue(minecraft.m_91106_().getPlayed().stream()
                .anyMatch(s -> s.getLocation().toString().equals("hollowhorror:entity.watcher.step")));
    }

    @Test
    void aTriggeredScreamPlaysOnTheClientCopyForItsLengthThenStops() {
        Minecraft minecraft = inWorld("scream");
        WatcherEntity watcher = spawn(minecraft, ModEntities.WATCHER.get(), 8);
        watcher.m_21557_(true);
        minecraft.tick();
        // The client copy is looked up only after the first tick. Its "action" controller is found
        // by name in the animation cache kept for the copy's id.
        WatcherEntity copy = (WatcherEntity) minecraft.f_91073_.copyOf(watcher);
        AnimationController<?> action = copy.getAnimatableInstanceCache().getManagerForId(copy.m_19879_())
                .getAnimationControllers().stream().filter(c -> c.getName().equals("action")).findFirst().orElseThrow();

        // The trigger is sent to the server entity; the loop below reads the client copy's
        // controller.
        watcher.triggerAnim("action", WatcherEntity.ANIM_SCREAM);
        for (int tick = 0; tick <= 30; tick++) {
            minecraft.tick();
            minecraft.renderFrame(0.0F);
            // The scream must still be playing at ticks 0 to 29 and be over at tick 30; at 20
            // ticks a second, 30 ticks are the 1.5 s in the message.
            assertEquals(tick < 30, action.isPlayingTriggeredAnimation(), "1.5 s of scream, at tick " + tick);
        }
    }

    @Test
    void everyCreatureFindsItsTextureGeometryAndAnimations() throws IllegalAccessException {
        Minecraft minecraft = inWorld("all");
        // Every registered type is spawned at the same spot, x 3, before a single tick and frame.
        List<? extends Entity> all = ModEntities.ENTITIES.getEntries().stream().map(RegistryObject::get)
                .map(type -> spawn(minecraft, type, 3)).toList();
        minecraft.tick();
        minecraft.renderFrame(0.0F);

        for (Entity entity : all) {
            // The creature name is the default loot table path without "entities/", so
            // "entities/rat_king" gives "rat_king", the name used in the texture path.
            String creature = entity.m_6095_().getDefaultLootTable().getPath().substring("entities/".length());
            assertFalse(drawnBones(minecraft, creature).isEmpty(), creature + " is drawn with its texture");
            for (Field field : entity.getClass().getDeclaredFields()) {
                // Only static RawAnimation fields declared on the entity class itself are checked;
                // instance fields and inherited fields are skipped.
                if (field.getType() != RawAnimation.class || !Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                for (RawAnimation.Stage stage : ((RawAnimation) field.get(null)).getAnimationStages()) {
                    // Each stage's animation name must be a key of AnimationController.ANIMATIONS,
                    // so a misspelt name in code or a missing animation fails, naming the
                    // creature.
                    assertTrue(AnimationController.ANIMATIONS.containsKey(stage.animationName()),
                            creature + " has " + stage.animationName());
                }
            }
        }
    }
}
