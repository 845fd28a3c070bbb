/*
 * Runs an unattended capture session on the client when the hollowhorror.showcase property enables
 * it. The first title screen starts creating or loading a test world. Once a level, player and
 * integrated server exist, a tick-sorted list of steps is built and replayed against a client tick
 * counter. Client-side steps take screenshots, open screens and play overlays, while stage steps
 * are queued onto the server thread, where they spawn posed creatures, place items and move the
 * single player as a camera. Server steps share ground, subject and mover, and the server tick
 * handler walks the mover and keeps the camera beside it.
 */
package com.cyvenex.hollowhorror.client.dev;

import com.cyvenex.hollowhorror.HollowHorror;
import com.cyvenex.hollowhorror.client.HorrorConfigScreen;
import com.cyvenex.hollowhorror.client.JumpscareOverlay;
import com.cyvenex.hollowhorror.entity.BurrowerEntity;
import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;
import com.cyvenex.hollowhorror.entity.DrownedVisitorEntity;
import com.cyvenex.hollowhorror.entity.HangingManEntity;
import com.cyvenex.hollowhorror.entity.HollowEntity;
import com.cyvenex.hollowhorror.entity.LanternWraithEntity;
import com.cyvenex.hollowhorror.entity.LostMinerEntity;
import com.cyvenex.hollowhorror.entity.MimicEntity;
import com.cyvenex.hollowhorror.entity.NightHagEntity;
import com.cyvenex.hollowhorror.entity.PaleChildEntity;
import com.cyvenex.hollowhorror.entity.RotHoundEntity;
import com.cyvenex.hollowhorror.entity.ScreamerEntity;
import com.cyvenex.hollowhorror.entity.SkinwalkerEntity;
import com.cyvenex.hollowhorror.entity.StalkerEntity;
import com.cyvenex.hollowhorror.entity.WatcherEntity;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;
import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Automated showcase capture, driven from the client by the
 * {@code hollowhorror.showcase} system property (so it never runs in normal play):
 * {@code all}, {@code true} or a comma-joined list of creature names; the extra sections
 * run when the property contains {@code sounds}, {@code items}, {@code scares} or {@code config}.
 *
 * <p>It opens its own superflat creative test world from the title screen, waits for it to
 * load, then plays a fixed timeline: it builds the stage, spawns each creature alone, poses it
 * via {@link HorrorMonster#setStateIdForShowcase(int)} with its AI switched off, points a
 * spectator camera at it, and asks Minecraft for a screenshot of each frame. Screenshots are
 * written to the run's {@code screenshots/} directory.
 */
@Mod.EventBusSubscriber(modid = "hollowhorror", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ShowcaseDirector {

    /**
     * Read once when the class loads, so changing the property later has no effect. Its value both
     * enables the director and decides what the timeline contains.
     */
    private static final String SELECTION = System.getProperty("hollowhorror.showcase");
    /**
     * Only a missing property or the exact text "false" disables it; an empty value, or "FALSE" in
     * capitals, leaves it enabled.
     */
    private static final boolean ENABLED = SELECTION != null && !SELECTION.equals("false");

    /**
     * Name of the save; openWorld reuses an existing save with this name instead of creating a new
     * one.
     */
    private static final String WORLD = "hh_showcase";
    /** World ticks before the stage is set up and the timeline starts. */
    private static final int START_DELAY = 100;

    // ---- scheduled timeline ----

    private record Step(int at, Runnable action) {}

    /**
     * Set before openWorld is called, so at most one world request is made per run even if a
     * TitleScreen shows again later.
     */
    private static boolean worldRequested;
    /**
     * -1 means the timeline has not been built yet. The first tick with a loaded world builds it,
     * and the increment then brings this to 0, so step ticks count from that moment.
     */
    private static int worldTicks = -1;
    /**
     * Kept sorted by tick by at(). Steps are only added while the timeline is built, before
     * playback starts, because nextStep indexes into this order.
     */
    private static final List<Step> STEPS = new ArrayList<>();
    /**
     * Index of the first step not yet run; it only grows, so each step runs at most once.
     */
    private static int nextStep;

    // ---- stage / subject (server-side state, read inside the server-thread actions) ----

    private static double ground;          // y of the floor surface
    /**
     * Replaced by each spawning step and cleared by discardMonsters. Later steps such as a trigger
     * or the death shot call into whatever the last spawning step stored here.
     */
    private static HorrorMonster subject;  // the creature on show (spawned still)
    /**
     * While non-null, onServerTick moves it and drives the camera on every server tick, so a mover
     * must be discarded before a still shot places the camera.
     */
    private static HorrorMonster mover;    // a second instance that walks, for locomotion shots
    /**
     * Blocks moved per server tick along x, taken from the StateShot speed.
     */
    private static double moverSpeed;
    private static int moverDir = 1;       // +x / -x
    /**
     * Horizontal distance kept between the mover and the camera, copied from the creature's Spec
     * distance.
     */
    private static double moverDistance;

    // ---- layout ----

    private static final double SUBJECT_X = 0.5;
    /**
     * Both coordinates end in .5, which puts the subject in the middle of a block column.
     */
    private static final double SUBJECT_Z = 6.5;

    private ShowcaseDirector() {}

    /**
     * Called by Forge on each client tick. All timeline playback happens here on the client
     * thread, and stage work is handed to the server thread through server().
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is used, so the counter advances once per client tick rather than
        // twice.
        if (!ENABLED || event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        // The world request waits until mc.f_91080_ holds a TitleScreen, so creating or loading
        // the world starts from the title screen.
        if (!worldRequested && mc.f_91080_ instanceof TitleScreen) {
            worldRequested = true;
            openWorld(mc);
            return;
        }

        // Nothing advances until world, player and integrated server all exist. While loading, the
        // tick counter stays where it is.
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91092_() == null) return;

        if (worldTicks < 0) {
            // Built on the first loaded tick, while worldTicks is still -1; after the increment
            // below this branch is not taken again.
            buildTimeline();
            // Hide the HUD for clean shots.
            mc.f_91066_.f_92062_ = true;
            mc.f_91066_.f_92126_ = false;
        }
        // Counts client ticks since the timeline was built; the first value the loop below sees is
        // 0.
        worldTicks++;

        // Runs every step whose tick has been reached, so several steps due on the same tick all
        // run in this one client tick, in sorted order.
        while (nextStep < STEPS.size() && STEPS.get(nextStep).at() <= worldTicks) {
            STEPS.get(nextStep++).action().run();
        }
    }

    /** Creates the test world, or opens it if a previous run already left it on disk. */
    private static void openWorld(Minecraft mc) {
        // If a save with this name exists it is opened as it is, and setUpStage then rebuilds the
        // floor inside it.
        if (mc.m_91392_().m_78255_(WORLD)) {
            mc.m_231466_().m_233133_(mc.f_91080_, WORLD);
            return;
        }
        // Fixed settings and the fixed seed below make a newly created test world the same on each
        // run.
        LevelSettings settings = new LevelSettings(
            WORLD, GameType.CREATIVE, false, Difficulty.NORMAL, true,
            new GameRules(), WorldDataConfiguration.f_244649_);
        // Superflat preset.
        mc.m_231466_().m_233157_(
            WORLD, settings,
            new WorldOptions(20261009L, false, false),
            dimensions -> dimensions
                .m_175515_(Registries.f_256729_)
                .m_246971_(WorldPresets.f_226438_)
                .m_203334_()
                .m_247748_());
    }

    // ---- timeline ----

    private static boolean selected(String section) {
        // A blank value, "true" or "all" selects every creature. Otherwise only exact
        // comma-separated tokens match, so "watcher, hollow" with a space does not select hollow.
        if (SELECTION.isBlank() || SELECTION.equals("true") || SELECTION.equals("all")) return true;
        return Arrays.asList(SELECTION.split(",")).contains(section);
    }

    /**
     * Schedules the whole run in ticks: stage setup at START_DELAY, then each selected creature
     * and optional section in turn, then the shutdown. Each part starts 10 ticks after the end
     * tick the previous part returned. For example, with only "watcher" selected the stage is set
     * up at 100 and the first creature step lands at 110.
     */
    private static void buildTimeline() {
        STEPS.clear();
        int t = START_DELAY;
        // The stage setup is queued first on the server thread, and every later stage step relies
        // on the ground height it stores.
        at(t, () -> server(ShowcaseDirector::setUpStage));

        // Creatures are shot in SPECS order, not in the order they are named in the property.
        for (Spec spec : SPECS) {
            if (!selected(spec.name())) continue;
            t = addCreature(spec, t + 10);
        }
        // These sections use a substring check instead of selected(). So "all" or "true" on their
        // own run the creatures only, and a value such as "sounds" runs the sound check with no
        // creatures at all.
        if (SELECTION.contains("sounds")) t = addSoundCheck(t + 10);
        if (SELECTION.contains("items")) t = addItemShowcase(t + 10);
        if (SELECTION.contains("scares")) t = addScareShowcase(t + 10);
        if (SELECTION.contains("config")) t = addConfigShowcase(t + 10);

        // Shut the client down when the timeline is done.
        at(t + 20, () -> Minecraft.m_91087_().m_91395_());
    }

    /** Spawns, poses and photographs one creature. Returns the tick it finishes at. */
    private static int addCreature(Spec spec, int t) {
        String n = spec.name();
        // A one-element array lets the scheduled lambdas share and increment the shot counter. It
        // is bumped when each shot runs, so file indices follow playback order and start at 01.
        int[] shot = {0};
        final double d = spec.distance();
        // The first StateShot's state is the resting pose used for the front, three-quarter, face
        // and night views. Every Spec must list at least one state, or get(0) throws while the
        // timeline is being built.
        int rest = spec.states().get(0).state();

        // Front-on view.
        at(t, () -> { server(s -> {
            // Clears any creature left from the previous creature or section before the new
            // subject is spawned.
            discardMonsters(s);
            s.m_8615_(6000L); // plain day for the neutral shots
            // Yaw 180 turns the subject towards -z, and every camera position in this method is
            // placed on that side.
            subject = spawnAt(s, spec, SUBJECT_X, SUBJECT_Z, 180f, rest);
            // The camera stands d blocks straight in front at focus + 0.2 and looks at the focus
            // height on the subject, so it tilts slightly down.
            camera(s, SUBJECT_X, SUBJECT_Z - d, spec.focus() + 0.2, SUBJECT_X, SUBJECT_Z, spec.focus());
        }); });
        // Worked schedule for the watcher starting at 110: front setup at 110, front shot at 155,
        // three-quarter camera at 157 and shot at 177, face camera at 179 and face shot at 199.
        t += 45; at(t, () -> shot(n, ++shot[0], "front"));

        // Three-quarter view.
        t += 2; at(t, () -> server(s -> camera(s,
            SUBJECT_X + d * 0.6, SUBJECT_Z - d * 0.8, spec.focus() + 0.3,
            SUBJECT_X, SUBJECT_Z, spec.focus())));
        // The three-quarter camera is offset 0.6d along x and 0.8d along -z, a 3-4-5 split that
        // keeps its horizontal distance exactly d. For the watcher, d = 6 puts it at x 4.1, z 1.7,
        // which is 6 blocks from the subject.
        t += 20; at(t, () -> shot(n, ++shot[0], "three_quarter"));

        // Close-up of the face / head detail.
        t += 2; at(t, () -> server(s -> {
            // A non-negative faceState re-poses the subject that is already spawned. If the front
            // step left subject null, the resulting exception is caught and logged by server().
            if (spec.faceState() >= 0) subject.setStateIdForShowcase(spec.faceState());
            // fz moves the look point faceForward blocks from the body centre towards the camera.
            // For the watcher, 6.5 - 0.5 gives 6.0, and the camera then sits at x 1.41, z 3.4 and
            // height 3.4, looking level.
            double fz = SUBJECT_Z - spec.faceForward();
            camera(s, SUBJECT_X + spec.faceDistance() * 0.35, fz - spec.faceDistance(),
                spec.faceHeight(), SUBJECT_X, fz, spec.faceHeight());
        }));
        // A re-posed face gets 45 ticks before its shot, as with the mimic and skinwalker specs;
        // the resting face shot gets 20.
        t += spec.faceState() >= 0 ? 45 : 20;
        at(t, () -> shot(n, ++shot[0], "face"));

        // Every key pose, frozen and at rest.
        for (StateShot st : spec.states()) {
            // Any positive speed takes the locomotion branch, where the still subject is discarded
            // and only the mover is spawned.
            if (st.speed() > 0.0) {
                // Locomotion: walk a second instance across the camera's view.
                t += 4; at(t, () -> server(s -> {
                    // Discarding also nulls subject and mover, so a walk never has an earlier
                    // subject in frame.
                    discardMonsters(s);
                    // The mover starts at x -5.0, exactly the lower end of onServerTick's range of
                    // 0.5 ± 5.5, and faces +x with yaw -90.
                    mover = spawnAt(s, spec, -5.0, SUBJECT_Z, -90f, st.state());
                    moverSpeed = st.speed();
                    moverDir = 1;
                    // From here on the server tick handler steps the mover on every tick and keeps
                    // the camera beside it at this distance.
                    moverDistance = d;
                }));
                // Two frames ~0.45s apart show the gait actually mid-stride.
                at(t += st.delay(), () -> shot(n, ++shot[0], st.label() + "_a"));
                // The _b frame comes 9 ticks after the _a frame. With the default delay of 40, a
                // mover at 0.07 blocks per tick has covered about 2.8 blocks by the first frame.
                t += 9; at(t, () -> shot(n, ++shot[0], st.label() + "_b"));
                // Discarding one tick after the second frame nulls mover, so onServerTick stops
                // moving the camera before the next still shot places it.
                t += 1; at(t, () -> server(ShowcaseDirector::discardMonsters));
                continue;
            }
            // Each still state spawns a fresh subject pinned to that state instead of re-posing
            // the last one.
            t += 4; at(t, () -> server(s -> {
                discardMonsters(s);
                subject = spawnAt(s, spec, SUBJECT_X, SUBJECT_Z, 180f, st.state());
                camera(s, SUBJECT_X + d * 0.6, SUBJECT_Z - d * 0.8, spec.focus() + 0.3,
                    SUBJECT_X, SUBJECT_Z, spec.focus());
            }));
            // The wait is 40 ticks unless the StateShot gives its own, for example 14 for the
            // watcher's vanish pose.
            at(t += st.delay(), () -> shot(n, ++shot[0], st.label()));
        }

        // One-shot animations, each on a freshly spawned subject in the trigger's state.
        for (TriggerShot tr : spec.triggers()) {
            // Each trigger gets a freshly spawned subject in the trigger's state, seen by the
            // three-quarter camera. The watcher's attack trigger, with delay 12, spans 4 + 30 + 15
            // + 20 = 69 ticks.
            t += 4; at(t, () -> server(s -> {
                discardMonsters(s);
                subject = spawnAt(s, spec, SUBJECT_X, SUBJECT_Z, 180f, tr.state());
                camera(s, SUBJECT_X + d * 0.6, SUBJECT_Z - d * 0.8, spec.focus() + 0.3,
                    SUBJECT_X, SUBJECT_Z, spec.focus());
            }));
            // The animation is triggered 30 ticks after the spawn, under "action" with the
            // trigger's anim name.
            t += 30; at(t, () -> server(s -> subject.triggerAnim("action", tr.anim())));
            // The shot waits the trigger's delay plus 3 ticks. So two entries with the same anim
            // but different delays, such as pounce_crouch at 8 and pounce_leap at 13, catch it at
            // different moments.
            at(t += tr.delay() + 3, () -> shot(n, ++shot[0], tr.label()));
            t += 20; // let the animation finish before the next action retriggers it
        }

        // Night shot.
        t += 2; at(t, () -> server(s -> {
            // Discarding here also removes the last trigger subject, so the night view starts from
            // a fresh resting subject.
            discardMonsters(s);
            // This time stays in effect until the death step switches back to daylight.
            s.m_8615_(18000L);
            subject = spawnAt(s, spec, SUBJECT_X, SUBJECT_Z, 180f, rest);
            // The night camera is closer than the front view, at 0.7d straight in front.
            camera(s, SUBJECT_X, SUBJECT_Z - d * 0.7, spec.focus() + 0.2, SUBJECT_X, SUBJECT_Z, spec.focus());
        }));
        t += 40; at(t, () -> shot(n, ++shot[0], "night"));

        // Death animation, back in daylight.
        t += 2; at(t, () -> server(s -> {
            s.m_8615_(6000L);
            camera(s, SUBJECT_X + d * 0.6, SUBJECT_Z - d * 0.8, spec.focus() + 0.3,
                SUBJECT_X, SUBJECT_Z, spec.focus());
        }));
        // The death step acts on the night subject, which is still spawned. If that spawn failed,
        // subject is null and the failure is only logged.
        t += 20; at(t, () -> server(s -> subject.m_6074_()));
        // The death frame is taken 14 ticks after the call, and 10 more ticks pad the end before
        // the next part begins.
        t += 14; at(t, () -> shot(n, ++shot[0], "death"));

        return t + 10;
    }

    /** Plays every registered sound once, at the player, logging each id. */
    private static int addSoundCheck(int t) {
        // The registry entries are resolved into a list first; each sound then gets its own step,
        // 12 ticks after the one before.
        List<SoundEvent> events = new ArrayList<>();
        ModSounds.SOUNDS.getEntries().forEach(r -> events.add(r.get()));
        for (SoundEvent ev : events) {
            t += 12;
            at(t, () -> server(s -> {
                // Plays at the first player in the server's list. With no player, get(0) throws
                // and server() logs it.
                ServerPlayer p = s.m_7654_().m_6846_().m_11314_().get(0);
                s.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), ev, SoundSource.HOSTILE, 1.0f, 1.0f);
                HollowHorror.LOGGER.info("[showcase] played {}", ev.m_11660_());
            }));
        }
        // With 20 sounds, the last plays at t + 240 and the section ends at t + 280, leaving 40
        // ticks for it to finish.
        return t + 40;
    }

    /** Lays out every mod item on a wall plus two armour stands, and photographs them. */
    private static int addItemShowcase(int t) {
        // wallZ is 10.5; the int cast below builds the backing wall at z 11.
        double wallZ = SUBJECT_Z + 4.0;

        // 1) A wall of item frames holding every mod item except spawn eggs.
        at(t, () -> server(s -> {
            discardMonsters(s);
            // Clear any item frames and armour stands already there.
            List<Entity> old = new ArrayList<>();
            // Old frames and stands are gathered first and discarded afterwards, so nothing is
            // removed while the level's entities are being walked.
            for (Entity e : s.m_8583_()) {
                if (e instanceof ItemFrame || e instanceof ArmorStand) old.add(e);
            }
            old.forEach(Entity::m_146870_);
            int g = (int) ground;
            List<Item> items = new ArrayList<>();
            ModItems.ITEMS.getEntries().forEach(r -> {
                // Spawn eggs are left off the wall; every other registered item gets one frame.
                if (!(r.get() instanceof ForgeSpawnEggItem)) items.add(r.get());
            });
            int perRow = 8;
            // Items fill rows of eight from x -4 to 3, with the top row at ground + 4 and each
            // later row one block lower. Item 10 lands in column 2, row 1, which is x -2, y ground
            // + 3.
            for (int k = 0; k < items.size(); k++) {
                int col = k % perRow;
                int row = k / perRow;
                int x = -4 + col;
                int y = g + 4 - row;
                BlockPos wall = new BlockPos(x, y, (int) wallZ + 1);
                // A backing block is set behind each frame, and the frame is placed at the
                // neighbouring position in Direction.NORTH, facing NORTH.
                s.m_7731_(wall, Blocks.f_152559_.m_49966_(), 2);
                ItemFrame frame = new ItemFrame(s, wall.m_121945_(Direction.NORTH), Direction.NORTH);
                frame.m_31789_(new ItemStack(items.get(k)), false);
                s.m_7967_(frame);
            }
            // Two armour stands wearing the mod's armour sets.
            armorStand(s, -2.0, g, SUBJECT_Z, ModItems.HUNTER_HIDE_HELMET.get(), ModItems.HUNTER_HIDE_CHESTPLATE.get(),
                ModItems.HUNTER_HIDE_LEGGINGS.get(), ModItems.HUNTER_HIDE_BOOTS.get(),
                ModItems.STALKER_DAGGER.get(), ModItems.WATCHER_LENS.get());
            // armorStand adds 0.5 to x, so the two stands end up at x -1.5 and 2.5 on the subject
            // line at z 6.5, in front of the wall.
            armorStand(s, 2.0, g, SUBJECT_Z, ModItems.CARAPACE_HELMET.get(), ModItems.CARAPACE_CHESTPLATE.get(),
                ModItems.CARAPACE_LEGGINGS.get(), ModItems.CARAPACE_BOOTS.get(),
                ModItems.BURROWER_MATTOCK.get(), ModItems.PLAGUE_BLADE.get());
            // The wide wall view stands 7 blocks in front of wallZ, at z 3.5, and looks level at
            // height 2.6 towards z 11.5.
            camera(s, -0.5, wallZ - 7.0, 2.6, -0.5, wallZ + 1.0, 2.6);
            // Logs ground, the frame count and a position value of the first player, so the layout
            // can be checked against the screenshot.
            HollowHorror.LOGGER.info("[showcase] item wall: ground {}, {} frames, camera at {}",
                ground, items.size(), s.m_7654_().m_6846_().m_11314_().get(0).m_20182_());
        }));
        // The first item shot waits 60 ticks, the longest wait in this section.
        t += 60;
        at(t, () -> shot("items", 1, "wall"));

        // 2) Closer views of the wall's left and right halves.
        t += 2; at(t, () -> server(s -> camera(s, -2.5, wallZ - 3.2, 3.0, -2.5, wallZ + 1.0, 3.0)));
        // Each half view moves in to 3.2 blocks from wallZ at height 3.0. The two views are 4
        // blocks apart in x, and each waits 25 ticks before its shot.
        t += 25; at(t, () -> shot("items", 2, "wall_left"));
        t += 2; at(t, () -> server(s -> camera(s, 1.5, wallZ - 3.2, 3.0, 1.5, wallZ + 1.0, 3.0)));
        t += 25; at(t, () -> shot("items", 3, "wall_right"));

        // 3) The armour stands from the front and from behind.
        t += 2; at(t, () -> server(s -> camera(s, 0.0, 2.0, 1.4, 0.0, SUBJECT_Z, 1.0)));
        // The front view of the stands is taken from z 2.0, 4.5 blocks in front of them.
        t += 25; at(t, () -> shot("items", 4, "armor_front"));
        // The back view is taken from z 9.5, 3 blocks behind the stands and 3.5 blocks to the
        // side.
        t += 2; at(t, () -> server(s -> camera(s, 3.5, SUBJECT_Z + 3.0, 1.6, 0.0, SUBJECT_Z, 1.0)));
        t += 25; at(t, () -> shot("items", 5, "armor_back"));
        return t + 10;
    }

    /** Plays every jumpscare overlay at night and photographs it twice. */
    private static int addScareShowcase(int t) {
        // Empty stage at night.
        at(t, () -> server(s -> {
            // The scares play over an empty stage at night, with the camera at z 0.5 looking along
            // +z.
            discardMonsters(s);
            s.m_8615_(18000L);
            camera(s, SUBJECT_X, 0.5, 1.6, SUBJECT_X, SUBJECT_Z + 10.0, 1.6);
        }));
        // Gives 30 ticks of lead-in before the first overlay.
        t += 30;
        int n = 0;
        // Each Jumpscare value gets one slot: the overlay starts, an _in shot follows 2 ticks
        // later, a _mid shot comes at half its duration, and 25 spare ticks follow after it ends.
        for (Jumpscare type : Jumpscare.values()) {
            String label = type.name().toLowerCase();
            // k is fixed per scare so the shot numbers come in pairs; the third scare writes 05
            // and 06.
            int k = ++n;
            at(t, () -> {
                // Sets the HUD-hiding flag to false while the overlays play; the step after the
                // last scare sets it back to true.
                Minecraft.m_91087_().f_91066_.f_92062_ = false;
                JumpscareOverlay.play(type);
            });
            at(t + 2, () -> shot("scare", k * 2 - 1, label + "_in"));
            // Uses integer division, so a duration of 40 puts the mid shot at t + 20. A duration
            // below 4 would place this step before the _in shot, and the re-sort in at() still
            // keeps the list in tick order.
            at(t + type.duration / 2, () -> shot("scare", k * 2, label + "_mid"));
            // With a duration of 40, the next scare starts 65 ticks later.
            t += type.duration + 25;
        }
        at(t, () -> Minecraft.m_91087_().f_91066_.f_92062_ = true);
        return t + 5;
    }

    /** Opens the config screen and photographs it at the top and after each of two scrolls. */
    private static int addConfigShowcase(int t) {
        // Log whether the config screen factory is registered.
        at(t, () -> {
            // Checks for a ConfigScreenFactory extension on this mod's container and logs the
            // result; the config screen is opened directly either way.
            boolean registered = ModList.get().getModContainerById("hollowhorror")
                .flatMap(c -> c.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)).isPresent();
            HollowHorror.LOGGER.info("[showcase] config screen factory registered: {}", registered);
            // The screen is built with a null argument and opened at once.
            Minecraft.m_91087_().m_91152_(new HorrorConfigScreen(null));
        });
        t += 10; at(t, () -> shot("config", 1, "top"));
        // Two scroll steps, written as shots 2 and 3; n copies k because the lambdas need an
        // effectively final value.
        for (int k = 2; k <= 3; k++) {
            int n = k;
            t += 2; at(t, () -> {
                Minecraft mc = Minecraft.m_91087_();
                // The null check skips the scroll if no screen is open by then.
                if (mc.f_91080_ != null) {
                    // Scrolls by -12 at half of each of the two values read from mc.m_91268_().
                    mc.f_91080_.m_6050_(mc.m_91268_().m_85445_() / 2.0,
                        mc.m_91268_().m_85446_() / 2.0, -12.0);
                }
            });
            t += 8; at(t, () -> shot("config", n, "scrolled"));
        }
        // Closes the screen 2 ticks after the last scrolled shot.
        t += 2; at(t, () -> Minecraft.m_91087_().m_91152_(null));
        return t + 5;
    }

    /** Places an armour stand wearing and holding the given items. */
    private static void armorStand(ServerLevel s, double x, int g, double z,
                                   Item head, Item chest, Item legs, Item feet, Item main, Item off) {
        // The 0.5 is added to x only; z is used as given.
        ArmorStand stand = new ArmorStand(s, x + 0.5, g, z);
        // yaw 180: faces -z.
        stand.m_146922_(180f);
        stand.m_5618_(180f);
        // Each equipment slot gets a fresh stack of one item.
        stand.m_8061_(EquipmentSlot.HEAD, new ItemStack(head));
        stand.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest));
        stand.m_8061_(EquipmentSlot.LEGS, new ItemStack(legs));
        stand.m_8061_(EquipmentSlot.FEET, new ItemStack(feet));
        stand.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(main));
        stand.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(off));
        // Visible arms show the held items; a bare armour stand has none.
        CompoundTag tag = new CompoundTag();
        // The ShowArms flag goes through a CompoundTag: the tag is filled from the stand, given
        // the flag, then handed back to the stand before it is added to the level.
        stand.m_7380_(tag);
        tag.m_128379_("ShowArms", true);
        stand.m_7378_(tag);
        s.m_7967_(stand);
    }

    /**
     * Appends a step and re-sorts, so steps can be added in any tick order while the timeline is
     * built. The sort only changes anything when a later call uses an earlier tick, as the scare
     * mid shots can.
     */
    private static void at(int tick, Runnable action) {
        STEPS.add(new Step(tick, action));
        // The sort is stable, so same-tick steps keep their insertion order.
        STEPS.sort((a, b) -> Integer.compare(a.at(), b.at()));
    }

    /**
     * Writes hh_<creature>_<index>_<label>.png with the index padded to two digits.
     * shot("watcher", 3, "face") gives hh_watcher_03_face.png, and an index of 100 prints in full.
     */
    private static void shot(String creature, int index, String label) {
        Minecraft mc = Minecraft.m_91087_();
        String file = String.format("hh_%s_%02d_%s.png", creature, index, label);
        // Each message passed back to the callback is logged with the [showcase] prefix.
        Screenshot.m_92295_(mc.f_91069_, file, mc.m_91385_(),
            message -> HollowHorror.LOGGER.info("[showcase] {}", message.getString()));
    }

    /** Runs {@code action} on the server thread, logging failures instead of dying. */
    private static void server(Consumer<ServerLevel> action) {
        // Queues nothing if there is no integrated server at that moment.
        MinecraftServer server = Minecraft.m_91087_().m_91092_();
        if (server == null) return;
        // execute queues the action on the server thread, so it runs after the client step that
        // called it; queued actions run in queue order.
        server.execute(() -> {
            try {
                action.accept(server.m_129783_());
            } catch (RuntimeException e) {
                HollowHorror.LOGGER.error("[showcase] stage step failed", e);
            }
        });
    }

    // ---- server-side stage control ----

    private static void setUpStage(ServerLevel level) {
        MinecraftServer server = level.m_7654_();
        GameRules rules = level.m_46469_();
        // Switch off these rules, clear the weather and set the time to midday.
        rules.m_46170_(GameRules.f_46140_).m_46246_(false, server);
        rules.m_46170_(GameRules.f_46134_).m_46246_(false, server);
        rules.m_46170_(GameRules.f_46150_).m_46246_(false, server);
        rules.m_46170_(GameRules.f_46135_).m_46246_(false, server);
        level.m_8606_(6000, 0, false, false);
        level.m_8615_(6000L);

        // The floor height is the highest MOTION_BLOCKING heightmap value over a 9 by 8 grid
        // sampled every 5 blocks across x -20..20 and z -10..25. This puts the floor level with
        // the highest terrain sampled.
        int top = Integer.MIN_VALUE;
        for (int x = -20; x <= 20; x += 5) {
            for (int z = -10; z <= 25; z += 5) {
                top = Math.max(top, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z));
            }
        }
        // Stored as a double; spawns, the camera and the mover all measure height from it.
        ground = top;

        // Lay a grass-and-dirt floor just below ground level and clear the air above it.
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        // The floor covers x -24..24 and z -12..28, 49 by 41 columns, which is wider than the
        // sampled area. The surface block sits at top - 1, two more layers go at top - 2 and top -
        // 3, and the six layers from top to top + 5 are cleared.
        for (int x = -24; x <= 24; x++) {
            for (int z = -12; z <= 28; z++) {
                level.m_7731_(p.m_122178_(x, top - 1, z), Blocks.f_50440_.m_49966_(), 2);
                level.m_7731_(p.m_122178_(x, top - 2, z), Blocks.f_50493_.m_49966_(), 2);
                level.m_7731_(p.m_122178_(x, top - 3, z), Blocks.f_50493_.m_49966_(), 2);
                for (int y = top; y < top + 6; y++) {
                    level.m_7731_(p.m_122178_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }

        // Every player in the list is switched to SPECTATOR before camera() starts moving them.
        server.m_6846_().m_11314_().forEach(pl -> pl.m_143403_(GameType.SPECTATOR));

        List<Entity> stray = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            // Non-player entities that pass the m_6084_ check and lie within 64 blocks of (0,
            // ground, 0) are removed; the squared distance is compared with 64 * 64 = 4096.
            if (!(e instanceof ServerPlayer) && e.m_6084_()
                && e.m_20275_(0.0, ground, 0.0) < 64 * 64) stray.add(e);
        }
        stray.forEach(Entity::m_146870_);
    }

    /**
     * Removes every HorrorMonster in the level and nulls both subject and mover, which also stops
     * onServerTick from walking anything.
     */
    private static void discardMonsters(ServerLevel level) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            if (e instanceof HorrorMonster) found.add(e);
        }
        found.forEach(Entity::m_146870_);
        subject = null;
        mover = null;
    }

    /** Spawns a creature on the floor, pinned to {@code state}, with its AI switched off. */
    private static HorrorMonster spawnAt(ServerLevel level, Spec spec, double x, double z, float yaw, int state) {
        // A null result becomes an IllegalStateException naming the creature. server() logs it,
        // and subject keeps the null that discardMonsters left.
        HorrorMonster m = spec.type().get().m_20615_(level);
        if (m == null) throw new IllegalStateException("could not create " + spec.name());
        // Placed at the floor height with pitch 0; the same yaw is also passed to the two setters
        // that follow.
        m.m_7678_(x, ground, z, yaw, 0f);
        m.m_5616_(yaw);
        m.m_5618_(yaw);
        m.m_21557_(true); // no AI, so it holds its pose
        m.m_21530_();
        m.setStateIdForShowcase(state); // sticks: no AI goal runs in NoAI
        level.m_7967_(m);
        return m;
    }

    /** Moves the only player into spectator position/rotation aimed at the given point. */
    private static void camera(ServerLevel level, double x, double z, double eyeHeight,
                               double lookX, double lookZ, double lookHeight) {
        // The first player in the server's list acts as the camera; with no player, get(0) throws.
        ServerPlayer player = level.m_7654_().m_6846_().m_11314_().get(0);
        player.m_150110_().f_35935_ = true; // flying
        player.m_6885_();
        double dx = lookX - x;
        double dz = lookZ - z;
        double dy = lookHeight - eyeHeight;
        // Yaw and pitch come only from the offsets between the eye point and the look point,
        // converted from radians to degrees. Yaw is shifted by -90 and pitch is negated.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0F / (float) Math.PI)) - 90f;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0F / (float) Math.PI));
        // eyeHeight is counted from the floor surface. The player's m_20192_() value is subtracted
        // from it before the result becomes the y passed to f_8906_.
        player.f_8906_.m_9774_(x, ground + eyeHeight - player.m_20192_(), z, yaw, pitch);
    }

    // The mover has no AI, so its walk is driven here: it steps along x, turning back at the
    // ends of its range. Position, body yaw and velocity (for the limb-swing animation) are
    // all set directly, and the camera follows it from the side.
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Ticked by Forge on the server thread. It acts only on the END phase, and only while a
        // mover exists and passes its m_6084_ check.
        if (!ENABLED || event.phase != TickEvent.Phase.END) return;
        if (mover == null || !mover.m_6084_()) return;

        // The next x is one speed step in the current direction; the allowed range is 0.5 ± 5.5,
        // that is -5.0 to 6.0.
        double nx = mover.m_20185_() + moverDir * moverSpeed;
        // Past either end, the direction flips and the step is taken again from the current x. At
        // x 5.9 with speed 0.24, nx 6.14 is out of range, so it becomes 5.66 walking back.
        if (nx > SUBJECT_X + 5.5 || nx < SUBJECT_X - 5.5) {
            moverDir = -moverDir;
            nx = mover.m_20185_() + moverDir * moverSpeed;
        }
        // Walking +x means yaw -90.
        float yaw = moverDir > 0 ? -90f : 90f;
        // z never changes, so the mover stays on its spawn line.
        mover.m_7678_(nx, ground, mover.m_20189_(), yaw, 0f);
        mover.m_5616_(yaw);
        mover.m_5618_(yaw);
        // The velocity is along x only, with the same sign as the direction.
        mover.m_20334_(moverDir * moverSpeed, 0.0, 0.0);
        mover.f_19812_ = true;
        // Side view, at roughly eye level.
        double eye = Math.max(1.0, mover.m_20206_() * 0.6);
        // The camera follows the mover's x from moverDistance blocks on its -z side and looks 0.1
        // lower, almost level. eye is 0.6 of m_20206_(), but at least 1.0.
        camera((ServerLevel) mover.m_9236_(), nx, mover.m_20189_() - moverDistance,
            eye, nx, mover.m_20189_(), eye - 0.1);
    }

    /** How a creature is staged for one screenshot: a frozen state, or a moving sample. */
    private record StateShot(String label, int state, double speed, int delay) {
        /**
         * A default still waits 40 ticks between the spawn and the shot.
         */
        static StateShot still(String label, int state) {
            return new StateShot(label, state, 0.0, 40);
        }
        /**
         * The same, with a custom wait for poses that must be caught at a set time after spawning.
         */
        static StateShot still(String label, int state, int delay) {
            return new StateShot(label, state, 0.0, delay);
        }
        /** speed > 0 walks a separate mover across the view instead of posing the subject. */
        static StateShot moving(String label, int state, double speed) {
            // Walking samples also wait 40 ticks before their first frame.
            return new StateShot(label, state, speed, 40);
        }
    }

    /** One-shot animations, triggered on a freshly spawned subject. */
    private record TriggerShot(String label, String anim, int delay, int state) {}

    /** Per-creature camera and pose data. */
    private record Spec(
        String name,
        Supplier<? extends EntityType<? extends HorrorMonster>> type,
        double distance,   // blocks between player and subject
        double focus,      // height of the camera target point
        double faceHeight, // camera eye height for the face shot
        double faceForward,// blocks from the body centre towards the camera where the face is
        double faceDistance,
        List<StateShot> states,
        List<TriggerShot> triggers,
        int faceState      // -1 = face shot on the current (resting) state, else pose this state
    ) {
        /** Face shot in the resting state. */
        Spec(String name, Supplier<? extends EntityType<? extends HorrorMonster>> type,
             double distance, double focus, double faceHeight, double faceForward, double faceDistance,
             List<StateShot> states, List<TriggerShot> triggers) {
            // faceState -1 keeps the face shot in the resting pose, with the shorter 20-tick wait.
            this(name, type, distance, focus, faceHeight, faceForward, faceDistance, states, triggers, -1);
        }
    }

    /**
     * Sets the creature order of the timeline, and each name is the token matched by selected().
     * rat_king and plague_rat give raw state numbers; the others use State ordinals of their
     * entity classes, so reordering those enums changes which pose each shot gets.
     */
    private static final List<Spec> SPECS = List.of(
        new Spec("watcher", ModEntities.WATCHER, 6.0, 2.0, 3.4, 0.5, 2.6,
            List.of(
                StateShot.still("idle", WatcherEntity.State.WANDERING.ordinal()),
                StateShot.still("stare", WatcherEntity.State.STALKING.ordinal()),
                StateShot.moving("walk", WatcherEntity.State.WANDERING.ordinal(), 0.07),
                StateShot.moving("sprint", WatcherEntity.State.HUNTING.ordinal(), 0.24),
                StateShot.still("vanish", WatcherEntity.State.VANISHING.ordinal(), 14)),
            List.of(
                new TriggerShot("attack", "attack", 12, 1),
                new TriggerShot("scream", "scream", 14, 1),
                new TriggerShot("sudden_turn", "sudden_turn", 4, 1))),
        new Spec("crawling_one", ModEntities.CRAWLING_ONE, 4.5, 0.5, 0.65, 1.3, 1.7,
            List.of(
                StateShot.still("idle", CrawlingOneEntity.State.PROWLING.ordinal()),
                StateShot.moving("stalk", CrawlingOneEntity.State.STALKING.ordinal(), 0.05),
                StateShot.moving("crawl", CrawlingOneEntity.State.HUNTING.ordinal(), 0.2),
                StateShot.moving("retreat", CrawlingOneEntity.State.RETREATING.ordinal(), 0.12)),
            List.of(
                new TriggerShot("pounce_crouch", "pounce", 8, 2),
                new TriggerShot("pounce_leap", "pounce", 13, 2),
                new TriggerShot("attack", "attack", 7, 2))),
        new Spec("hollow", ModEntities.HOLLOW, 6.0, 1.7, 2.95, 0.15, 1.9,
            List.of(
                StateShot.still("dormant", HollowEntity.State.DORMANT.ordinal()),
                StateShot.still("awake", HollowEntity.State.HUNTING.ordinal()),
                StateShot.moving("walk", HollowEntity.State.HUNTING.ordinal(), 0.05),
                StateShot.moving("chase", HollowEntity.State.HUNTING.ordinal(), 0.26)),
            List.of(
                new TriggerShot("turn", "turn", 30, 0),
                new TriggerShot("notice", "notice", 8, 1),
                new TriggerShot("attack", "attack", 10, 2))),
        new Spec("mimic", ModEntities.MIMIC, 5.0, 1.3, 2.65, 0.2, 1.8,
            List.of(
                StateShot.still("disguised", MimicEntity.State.DISGUISED.ordinal()),
                StateShot.still("revealing", MimicEntity.State.REVEALING.ordinal(), 24),
                StateShot.still("revealed", MimicEntity.State.HUNTING.ordinal()),
                StateShot.moving("walk", MimicEntity.State.HUNTING.ordinal(), 0.05),
                StateShot.moving("run", MimicEntity.State.HUNTING.ordinal(), 0.25),
                StateShot.still("refolding", MimicEntity.State.REFOLDING.ordinal(), 16)),
            List.of(
                new TriggerShot("call", "call", 9, 0),
                new TriggerShot("attack", "attack", 8, 2)),
            MimicEntity.State.HUNTING.ordinal()),
        new Spec("lost_miner", ModEntities.LOST_MINER, 4.0, 1.1, 1.75, 0.2, 1.4,
            List.of(
                StateShot.still("idle", LostMinerEntity.State.WANDERING.ordinal()),
                StateShot.still("mining", LostMinerEntity.State.MINING.ordinal()),
                StateShot.still("searching", LostMinerEntity.State.SEARCHING.ordinal()),
                StateShot.moving("limp", LostMinerEntity.State.WANDERING.ordinal(), 0.05)),
            List.of(
                new TriggerShot("attack", "attack", 12, 4),
                new TriggerShot("beckon", "beckon", 16, 3))),
        new Spec("skinwalker", ModEntities.SKINWALKER, 5.0, 1.4, 2.55, 0.45, 1.8,
            List.of(
                StateShot.still("disguised", SkinwalkerEntity.State.DISGUISED.ordinal()),
                StateShot.still("revealing", SkinwalkerEntity.State.REVEALING.ordinal(), 22),
                StateShot.still("revealed", SkinwalkerEntity.State.HUNTING.ordinal()),
                StateShot.moving("run", SkinwalkerEntity.State.HUNTING.ordinal(), 0.28),
                StateShot.moving("flee", SkinwalkerEntity.State.FLEEING.ordinal(), 0.2)),
            List.of(new TriggerShot("attack", "attack", 7, SkinwalkerEntity.State.HUNTING.ordinal())),
            SkinwalkerEntity.State.HUNTING.ordinal()),
        new Spec("stalker", ModEntities.STALKER, 5.0, 1.2, 2.45, 0.3, 1.5,
            List.of(
                StateShot.still("stare", StalkerEntity.State.WATCHING.ordinal()),
                StateShot.still("crouch", StalkerEntity.State.AMBUSHING.ordinal()),
                StateShot.moving("crouch_walk", StalkerEntity.State.STALKING.ordinal(), 0.05),
                StateShot.moving("run", StalkerEntity.State.ATTACKING.ordinal(), 0.3)),
            List.of(
                new TriggerShot("ambush_crouch", "ambush", 4, StalkerEntity.State.AMBUSHING.ordinal()),
                new TriggerShot("ambush_leap", "ambush", 10, StalkerEntity.State.AMBUSHING.ordinal()),
                new TriggerShot("attack", "attack", 5, StalkerEntity.State.ATTACKING.ordinal()))),
        new Spec("screamer", ModEntities.SCREAMER, 5.0, 1.2, 2.05, 0.2, 1.6,
            List.of(
                StateShot.still("idle", ScreamerEntity.State.IDLE.ordinal()),
                StateShot.still("charge", ScreamerEntity.State.CHARGING.ordinal(), 45),
                StateShot.still("scream", ScreamerEntity.State.SCREAMING.ordinal(), 12),
                StateShot.moving("walk", ScreamerEntity.State.IDLE.ordinal(), 0.06)),
            List.of(new TriggerShot("attack", "attack", 6, ScreamerEntity.State.IDLE.ordinal()))),
        new Spec("pale_child", ModEntities.PALE_CHILD, 3.2, 0.7, 1.15, 0.05, 1.0,
            List.of(
                StateShot.still("watch", PaleChildEntity.State.WATCHING.ordinal()),
                StateShot.still("idle", PaleChildEntity.State.STALKING_BEHIND.ordinal()),
                StateShot.moving("run", PaleChildEntity.State.FLEEING.ordinal(), 0.22)),
            List.of(
                new TriggerShot("giggle", "giggle", 12, PaleChildEntity.State.WATCHING.ordinal()),
                new TriggerShot("appear", "appear", 8, PaleChildEntity.State.STALKING_BEHIND.ordinal()),
                new TriggerShot("touch", "touch", 12, PaleChildEntity.State.TOUCHING.ordinal()))),
        new Spec("drowned_visitor", ModEntities.DROWNED_VISITOR, 5.0, 1.3, 2.25, 0.15, 1.6,
            List.of(
                StateShot.still("idle", DrownedVisitorEntity.State.HUNTING.ordinal()),
                StateShot.still("surface", DrownedVisitorEntity.State.SURFACED.ordinal(), 50),
                StateShot.moving("walk", DrownedVisitorEntity.State.HUNTING.ordinal(), 0.05)),
            List.of(new TriggerShot("attack", "attack", 7, DrownedVisitorEntity.State.HUNTING.ordinal()),
                new TriggerShot("drag", "drag", 10, DrownedVisitorEntity.State.GRABBING.ordinal()))),
        new Spec("hanging_man", ModEntities.HANGING_MAN, 6.5, 2.3, 2.75, 0.2, 1.6,
            List.of(
                StateShot.still("hang", HangingManEntity.State.HANGING.ordinal()),
                StateShot.still("idle", HangingManEntity.State.WANDERING.ordinal()),
                StateShot.moving("walk", HangingManEntity.State.WANDERING.ordinal(), 0.05),
                StateShot.moving("run", HangingManEntity.State.HUNTING.ordinal(), 0.25)),
            List.of(
                new TriggerShot("notice", "notice", 6, HangingManEntity.State.HANGING.ordinal()),
                new TriggerShot("drop", "drop", 8, HangingManEntity.State.DROPPING.ordinal()),
                new TriggerShot("attack", "attack", 8, HangingManEntity.State.HUNTING.ordinal()))),
        new Spec("burrower", ModEntities.BURROWER, 7.0, 1.8, 3.0, 0.5, 2.2,
            List.of(
                StateShot.still("emerged", BurrowerEntity.State.EMERGED.ordinal()),
                StateShot.still("burrowed", BurrowerEntity.State.BURROWED.ordinal()),
                StateShot.moving("burrow_move", BurrowerEntity.State.BURROWED.ordinal(), 0.12),
                StateShot.still("erupt", BurrowerEntity.State.ERUPTING.ordinal(), 6),
                StateShot.still("submerge", BurrowerEntity.State.SUBMERGING.ordinal(), 12)),
            List.of(new TriggerShot("attack", "attack", 9, BurrowerEntity.State.EMERGED.ordinal()))),
        new Spec("lantern_wraith", ModEntities.LANTERN_WRAITH, 5.0, 1.3, 2.05, 0.2, 1.4,
            List.of(
                StateShot.still("idle", LanternWraithEntity.State.HUNTING.ordinal()),
                StateShot.still("lure", LanternWraithEntity.State.LURING.ordinal()),
                StateShot.still("reveal", LanternWraithEntity.State.REVEALING.ordinal(), 14),
                StateShot.moving("fly", LanternWraithEntity.State.HUNTING.ordinal(), 0.2)),
            List.of(new TriggerShot("attack", "attack", 8, LanternWraithEntity.State.HUNTING.ordinal()))),
        new Spec("rot_hound", ModEntities.ROT_HOUND, 3.6, 0.6, 0.85, 1.0, 1.2,
            List.of(
                StateShot.still("idle", RotHoundEntity.State.PROWLING.ordinal()),
                StateShot.moving("walk", RotHoundEntity.State.PROWLING.ordinal(), 0.08),
                StateShot.moving("stalk", RotHoundEntity.State.CIRCLING.ordinal(), 0.06),
                StateShot.moving("run", RotHoundEntity.State.CHARGING.ordinal(), 0.3)),
            List.of(
                new TriggerShot("howl", "howl", 14, RotHoundEntity.State.PROWLING.ordinal()),
                new TriggerShot("bite", "bite", 4, RotHoundEntity.State.CHARGING.ordinal())))
        ,
        new Spec("rat_king", ModEntities.RAT_KING, 3.0, 0.35, 0.45, 0.4, 1.0,
            List.of(
                StateShot.still("idle", 0),
                StateShot.still("torn_two_pairs", 2),
                StateShot.moving("walk", 0, 0.06)),
            List.of(
                new TriggerShot("attack", "attack", 4, 0),
                new TriggerShot("shed", "shed", 3, 0))),
        new Spec("plague_rat", ModEntities.PLAGUE_RAT, 2.0, 0.15, 0.25, 0.4, 0.7,
            List.of(StateShot.still("idle", 0), StateShot.moving("run", 0, 0.2)),
            List.of(new TriggerShot("bite", "bite", 3, 0))),
        new Spec("night_hag", ModEntities.NIGHT_HAG, 4.5, 0.9, 1.45, 0.7, 1.3,
            List.of(
                StateShot.still("crouch", NightHagEntity.State.CREEPING.ordinal()),
                StateShot.moving("crawl", NightHagEntity.State.CREEPING.ordinal(), 0.06),
                StateShot.still("loom", NightHagEntity.State.LOOMING.ordinal(), 34),
                StateShot.still("vanish", NightHagEntity.State.VANISHING.ordinal(), 10)),
            List.of(new TriggerShot("attack", "attack", 8, NightHagEntity.State.LOOMING.ordinal()))));
}
