/*
 * Declares the mod's sound events through one Forge DeferredRegister, so each constant is a lazy
 * RegistryObject handle rather than a built SoundEvent. Loading the class runs the static
 * initializers top to bottom: SOUNDS is created first, then each RegistryObject field calls
 * register, which only queues a name and a supplier. The SoundEvents themselves are built only
 * when Forge fires its registration event for the sound registry, and that happens only if SOUNDS
 * has been attached to the mod event bus. Before then, calling get() on any handle fails. Entries
 * are grouped by creature, each under an entity.<creature>.<action> path.
 */
package com.cyvenex.hollowhorror.registry;

import com.cyvenex.hollowhorror.HollowHorror;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. The first access to any static member, such as SOUNDS when it is
 * attached to the event bus, initializes the class and queues every entry below, so that access
 * must come before the sound registry event fires.
 */
public final class ModSounds {

    /**
     * Must stay declared above every register call. Static fields initialize in textual order, so
     * a handle placed before this line would call register while SOUNDS is still null, and class
     * loading would fail with an ExceptionInInitializerError. The namespace given here forms the
     * registry key: "entity.watcher.ambient" becomes hollowhorror:entity.watcher.ambient.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "hollowhorror");

    /**
     * Queues one entry and returns its handle without building anything. DeferredRegister throws
     * IllegalArgumentException if the same name is queued twice, and IllegalStateException if an
     * entry is added after the registry event has fired, which is why every call sits in a static
     * initializer.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        // The supplier runs once, during the registry event, not at class load. The built event's
        // own location comes from HollowHorror.id(name), while the registry key comes from the
        // namespace on SOUNDS plus the same name.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(HollowHorror.id(name)));
    }

    // ---- The Watcher ----
    public static final RegistryObject<SoundEvent> WATCHER_AMBIENT = register("entity.watcher.ambient");
    /**
     * Paths use only lowercase letters, underscores and dots, which resource location paths allow.
     * An uppercase letter or a space in a name would throw as soon as register builds the key
     * during class loading, taking every other sound in this class down with it.
     */
    public static final RegistryObject<SoundEvent> WATCHER_STEP = register("entity.watcher.step");
    public static final RegistryObject<SoundEvent> WATCHER_CREEP = register("entity.watcher.creep");
    public static final RegistryObject<SoundEvent> WATCHER_STING = register("entity.watcher.sting");
    public static final RegistryObject<SoundEvent> WATCHER_SCREAM = register("entity.watcher.scream");
    public static final RegistryObject<SoundEvent> WATCHER_ATTACK = register("entity.watcher.attack");
    public static final RegistryObject<SoundEvent> WATCHER_HURT = register("entity.watcher.hurt");
    public static final RegistryObject<SoundEvent> WATCHER_DEATH = register("entity.watcher.death");
    public static final RegistryObject<SoundEvent> WATCHER_VANISH = register("entity.watcher.vanish");

    // ---- The Crawling One ----
    public static final RegistryObject<SoundEvent> CRAWLER_AMBIENT = register("entity.crawling_one.ambient");
    /**
     * The field prefix is CRAWLER but the path segment is crawling_one. Anything that looks the
     * event up by string, such as a playsound command or a sounds definition entry, must use the
     * path, not the field name.
     */
    public static final RegistryObject<SoundEvent> CRAWLER_STEP = register("entity.crawling_one.step");
    public static final RegistryObject<SoundEvent> CRAWLER_SCREECH = register("entity.crawling_one.screech");
    public static final RegistryObject<SoundEvent> CRAWLER_POUNCE = register("entity.crawling_one.pounce");
    public static final RegistryObject<SoundEvent> CRAWLER_ATTACK = register("entity.crawling_one.attack");
    public static final RegistryObject<SoundEvent> CRAWLER_HURT = register("entity.crawling_one.hurt");
    public static final RegistryObject<SoundEvent> CRAWLER_DEATH = register("entity.crawling_one.death");

    // ---- The Hollow ----
    public static final RegistryObject<SoundEvent> HOLLOW_AMBIENT = register("entity.hollow.ambient");
    /**
     * Code that plays these sounds should call get() at the moment it plays them rather than store
     * the result in a static field. A static read runs during class loading, before registration,
     * and get() would fail there.
     */
    public static final RegistryObject<SoundEvent> HOLLOW_STEP = register("entity.hollow.step");
    public static final RegistryObject<SoundEvent> HOLLOW_TURN = register("entity.hollow.turn");
    public static final RegistryObject<SoundEvent> HOLLOW_NOTICE = register("entity.hollow.notice");
    public static final RegistryObject<SoundEvent> HOLLOW_ATTACK = register("entity.hollow.attack");
    public static final RegistryObject<SoundEvent> HOLLOW_HURT = register("entity.hollow.hurt");
    public static final RegistryObject<SoundEvent> HOLLOW_DEATH = register("entity.hollow.death");

    // ---- The Mimic ----
    public static final RegistryObject<SoundEvent> MIMIC_SOB = register("entity.mimic.sob");
    /**
     * Suppliers run in no order this class relies on, and none of them reads another handle, so
     * reordering these fields within a group changes nothing as long as they stay below SOUNDS.
     */
    public static final RegistryObject<SoundEvent> MIMIC_AMBIENT = register("entity.mimic.ambient");
    public static final RegistryObject<SoundEvent> MIMIC_REVEAL = register("entity.mimic.reveal");
    public static final RegistryObject<SoundEvent> MIMIC_ATTACK = register("entity.mimic.attack");
    public static final RegistryObject<SoundEvent> MIMIC_STEP = register("entity.mimic.step");
    public static final RegistryObject<SoundEvent> MIMIC_HURT = register("entity.mimic.hurt");
    public static final RegistryObject<SoundEvent> MIMIC_DEATH = register("entity.mimic.death");

    // ---- The Lost Miner ----
    public static final RegistryObject<SoundEvent> MINER_AMBIENT = register("entity.lost_miner.ambient");
    /**
     * As with the crawler group, the field prefix MINER differs from the path segment lost_miner,
     * so string lookups use entity.lost_miner.<action>.
     */
    public static final RegistryObject<SoundEvent> MINER_STEP = register("entity.lost_miner.step");
    public static final RegistryObject<SoundEvent> MINER_PICK_HIT = register("entity.lost_miner.pick_hit");
    public static final RegistryObject<SoundEvent> MINER_BECKON = register("entity.lost_miner.beckon");
    public static final RegistryObject<SoundEvent> MINER_HURT = register("entity.lost_miner.hurt");
    public static final RegistryObject<SoundEvent> MINER_DEATH = register("entity.lost_miner.death");

    // ---- The Skinwalker ----
    public static final RegistryObject<SoundEvent> SKINWALKER_AMBIENT = register("entity.skinwalker.ambient");
    public static final RegistryObject<SoundEvent> SKINWALKER_STEP = register("entity.skinwalker.step");
    public static final RegistryObject<SoundEvent> SKINWALKER_REVEAL = register("entity.skinwalker.reveal");
    public static final RegistryObject<SoundEvent> SKINWALKER_ATTACK = register("entity.skinwalker.attack");
    public static final RegistryObject<SoundEvent> SKINWALKER_HURT = register("entity.skinwalker.hurt");
    public static final RegistryObject<SoundEvent> SKINWALKER_DEATH = register("entity.skinwalker.death");

    // ---- The Stalker ----
    public static final RegistryObject<SoundEvent> STALKER_AMBIENT = register("entity.stalker.ambient");
    public static final RegistryObject<SoundEvent> STALKER_STEP = register("entity.stalker.step");
    public static final RegistryObject<SoundEvent> STALKER_AMBUSH = register("entity.stalker.ambush");
    public static final RegistryObject<SoundEvent> STALKER_ATTACK = register("entity.stalker.attack");
    public static final RegistryObject<SoundEvent> STALKER_HURT = register("entity.stalker.hurt");
    public static final RegistryObject<SoundEvent> STALKER_DEATH = register("entity.stalker.death");

    // ---- The Screamer ----
    public static final RegistryObject<SoundEvent> SCREAMER_AMBIENT = register("entity.screamer.ambient");
    public static final RegistryObject<SoundEvent> SCREAMER_STEP = register("entity.screamer.step");
    public static final RegistryObject<SoundEvent> SCREAMER_CHARGE = register("entity.screamer.charge");
    /**
     * Several creatures share action suffixes such as ambient, step, hurt and death. The creature
     * segment keeps each full name unique, because two identical names would throw at register and
     * stop class initialization.
     */
    public static final RegistryObject<SoundEvent> SCREAMER_SCREAM = register("entity.screamer.scream");
    public static final RegistryObject<SoundEvent> SCREAMER_CHOKE = register("entity.screamer.choke");
    public static final RegistryObject<SoundEvent> SCREAMER_ATTACK = register("entity.screamer.attack");
    public static final RegistryObject<SoundEvent> SCREAMER_HURT = register("entity.screamer.hurt");
    public static final RegistryObject<SoundEvent> SCREAMER_DEATH = register("entity.screamer.death");

    // ---- The Pale Child ----
    public static final RegistryObject<SoundEvent> PALE_CHILD_AMBIENT = register("entity.pale_child.ambient");
    /**
     * A registered event makes no audible sound unless the resource pack's sounds definition has
     * an entry under the same path, for example entity.pale_child.giggle in this namespace.
     */
    public static final RegistryObject<SoundEvent> PALE_CHILD_STEP = register("entity.pale_child.step");
    public static final RegistryObject<SoundEvent> PALE_CHILD_GIGGLE = register("entity.pale_child.giggle");
    public static final RegistryObject<SoundEvent> PALE_CHILD_APPEAR = register("entity.pale_child.appear");
    public static final RegistryObject<SoundEvent> PALE_CHILD_TOUCH = register("entity.pale_child.touch");
    public static final RegistryObject<SoundEvent> PALE_CHILD_VANISH = register("entity.pale_child.vanish");
    public static final RegistryObject<SoundEvent> PALE_CHILD_HURT = register("entity.pale_child.hurt");
    public static final RegistryObject<SoundEvent> PALE_CHILD_DEATH = register("entity.pale_child.death");

    // ---- The Drowned Visitor ----
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_AMBIENT = register("entity.drowned_visitor.ambient");
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_STEP = register("entity.drowned_visitor.step");
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_SURFACE = register("entity.drowned_visitor.surface");
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_ATTACK = register("entity.drowned_visitor.attack");
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_GRAB = register("entity.drowned_visitor.grab");
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_HURT = register("entity.drowned_visitor.hurt");
    public static final RegistryObject<SoundEvent> DROWNED_VISITOR_DEATH = register("entity.drowned_visitor.death");

    // ---- The Hanging Man ----
    public static final RegistryObject<SoundEvent> HANGING_MAN_AMBIENT = register("entity.hanging_man.ambient");
    /**
     * To add a sound, declare another field here with a new unique path. SOUNDS picks it up when
     * the class initializes, so nothing else in this class needs changing.
     */
    public static final RegistryObject<SoundEvent> HANGING_MAN_CREAK = register("entity.hanging_man.creak");
    public static final RegistryObject<SoundEvent> HANGING_MAN_NOTICE = register("entity.hanging_man.notice");
    public static final RegistryObject<SoundEvent> HANGING_MAN_SNAP = register("entity.hanging_man.snap");
    public static final RegistryObject<SoundEvent> HANGING_MAN_STEP = register("entity.hanging_man.step");
    public static final RegistryObject<SoundEvent> HANGING_MAN_ATTACK = register("entity.hanging_man.attack");
    public static final RegistryObject<SoundEvent> HANGING_MAN_HURT = register("entity.hanging_man.hurt");
    public static final RegistryObject<SoundEvent> HANGING_MAN_DEATH = register("entity.hanging_man.death");

    // ---- The Burrower ----
    public static final RegistryObject<SoundEvent> BURROWER_AMBIENT = register("entity.burrower.ambient");
    public static final RegistryObject<SoundEvent> BURROWER_BURROW = register("entity.burrower.burrow");
    public static final RegistryObject<SoundEvent> BURROWER_ERUPT = register("entity.burrower.erupt");
    public static final RegistryObject<SoundEvent> BURROWER_SUBMERGE = register("entity.burrower.submerge");
    public static final RegistryObject<SoundEvent> BURROWER_ATTACK = register("entity.burrower.attack");
    public static final RegistryObject<SoundEvent> BURROWER_HURT = register("entity.burrower.hurt");
    public static final RegistryObject<SoundEvent> BURROWER_DEATH = register("entity.burrower.death");

    // ---- The Lantern Wraith ----
    public static final RegistryObject<SoundEvent> LANTERN_WRAITH_AMBIENT = register("entity.lantern_wraith.ambient");
    public static final RegistryObject<SoundEvent> LANTERN_WRAITH_LURE = register("entity.lantern_wraith.lure");
    public static final RegistryObject<SoundEvent> LANTERN_WRAITH_REVEAL = register("entity.lantern_wraith.reveal");
    public static final RegistryObject<SoundEvent> LANTERN_WRAITH_ATTACK = register("entity.lantern_wraith.attack");
    public static final RegistryObject<SoundEvent> LANTERN_WRAITH_HURT = register("entity.lantern_wraith.hurt");
    public static final RegistryObject<SoundEvent> LANTERN_WRAITH_DEATH = register("entity.lantern_wraith.death");

    // ---- The Rot Hound ----
    public static final RegistryObject<SoundEvent> ROT_HOUND_AMBIENT = register("entity.rot_hound.ambient");
    /**
     * Renaming a path changes the registry key. For example, changing rot_hound.bite to
     * rot_hound.chomp makes hollowhorror:entity.rot_hound.bite stop existing, so every string
     * reference and sounds definition entry must change with it.
     */
    public static final RegistryObject<SoundEvent> ROT_HOUND_SNARL = register("entity.rot_hound.snarl");
    public static final RegistryObject<SoundEvent> ROT_HOUND_HOWL = register("entity.rot_hound.howl");
    public static final RegistryObject<SoundEvent> ROT_HOUND_BITE = register("entity.rot_hound.bite");
    public static final RegistryObject<SoundEvent> ROT_HOUND_STEP = register("entity.rot_hound.step");
    public static final RegistryObject<SoundEvent> ROT_HOUND_HURT = register("entity.rot_hound.hurt");
    public static final RegistryObject<SoundEvent> ROT_HOUND_DEATH = register("entity.rot_hound.death");

    // ---- The Rat King ----
    public static final RegistryObject<SoundEvent> RAT_KING_AMBIENT = register("entity.rat_king.ambient");
    public static final RegistryObject<SoundEvent> RAT_KING_STEP = register("entity.rat_king.step");
    public static final RegistryObject<SoundEvent> RAT_KING_ATTACK = register("entity.rat_king.attack");
    public static final RegistryObject<SoundEvent> RAT_KING_SHED = register("entity.rat_king.shed");
    public static final RegistryObject<SoundEvent> RAT_KING_HURT = register("entity.rat_king.hurt");
    public static final RegistryObject<SoundEvent> RAT_KING_DEATH = register("entity.rat_king.death");

    // ---- The Plague Rat ----
    public static final RegistryObject<SoundEvent> PLAGUE_RAT_AMBIENT = register("entity.plague_rat.ambient");
    /**
     * Nothing in this class requires each group to cover the same set of actions. This group has
     * no dedicated special-action entry, and register enforces no template.
     */
    public static final RegistryObject<SoundEvent> PLAGUE_RAT_STEP = register("entity.plague_rat.step");
    public static final RegistryObject<SoundEvent> PLAGUE_RAT_ATTACK = register("entity.plague_rat.attack");
    public static final RegistryObject<SoundEvent> PLAGUE_RAT_HURT = register("entity.plague_rat.hurt");
    public static final RegistryObject<SoundEvent> PLAGUE_RAT_DEATH = register("entity.plague_rat.death");

    // ---- The Night Hag ----
    public static final RegistryObject<SoundEvent> NIGHT_HAG_AMBIENT = register("entity.night_hag.ambient");
    /**
     * These follow the same entity.<creature>.<action> scheme under the night_hag segment. The
     * underscore is part of the path segment, not a separator.
     */
    public static final RegistryObject<SoundEvent> NIGHT_HAG_CREEP = register("entity.night_hag.creep");
    public static final RegistryObject<SoundEvent> NIGHT_HAG_LOOM = register("entity.night_hag.loom");
    public static final RegistryObject<SoundEvent> NIGHT_HAG_ATTACK = register("entity.night_hag.attack");
    public static final RegistryObject<SoundEvent> NIGHT_HAG_VANISH = register("entity.night_hag.vanish");
    public static final RegistryObject<SoundEvent> NIGHT_HAG_HURT = register("entity.night_hag.hurt");
    public static final RegistryObject<SoundEvent> NIGHT_HAG_DEATH = register("entity.night_hag.death");

    /**
     * The private constructor keeps the class from being instantiated, since it serves only as a
     * holder for the static register and its handles.
     */
    private ModSounds() {}
}
