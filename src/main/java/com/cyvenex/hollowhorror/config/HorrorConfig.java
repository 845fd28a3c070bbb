/*
 * Defines the server-side tuning numbers for each creature as one Forge config spec, filled in by
 * a single static initializer the first time the class loads. The builder works section by
 * section: each creature's block pushes a named section, defines its entries, and pops before the
 * next one, so keys like huntSeconds and lightThreshold can repeat across sections without
 * clashing. Each numeric entry carries a default plus an inclusive range, and the nested
 * LightReaction enum supplies the choices for the Hollow's light entry. SPEC is built only after
 * the last section is popped.
 */
package com.cyvenex.hollowhorror.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Tunable numbers for the mod's creatures; anyone can retune any of it in the
 * generated config file.
 */
public final class HorrorConfig {

    /**
     * Assigned once at the very end of the static block, so it covers every entry declared below.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Counted in game ticks, not seconds: at Minecraft's 20 ticks per second the default of 80 is
     * 4 seconds, and the allowed 20 to 1200 spans 1 second to 1 minute.
     */
    public static final ForgeConfigSpec.IntValue WATCHER_STARE_DOWN_TICKS;
    /**
     * Paired with the maximum below to bound the wait between relocations; with defaults that wait
     * lies between 8 and 20 seconds.
     */
    public static final ForgeConfigSpec.IntValue WATCHER_RELOCATE_MIN_SECONDS;
    public static final ForgeConfigSpec.IntValue WATCHER_RELOCATE_MAX_SECONDS;
    public static final ForgeConfigSpec.IntValue WATCHER_MIN_RELOCATE_DISTANCE;
    /**
     * With defaults these read together: after 4 relocations an unobserved Watcher within 14
     * blocks starts a hunt lasting 20 seconds, while walking within 5 blocks of a stalking one
     * starts a hunt at once.
     */
    public static final ForgeConfigSpec.IntValue WATCHER_RELOCATIONS_BEFORE_HUNT;
    public static final ForgeConfigSpec.IntValue WATCHER_HUNT_TRIGGER_DISTANCE;
    public static final ForgeConfigSpec.IntValue WATCHER_PERSONAL_SPACE;
    public static final ForgeConfigSpec.IntValue WATCHER_HUNT_SECONDS;
    public static final ForgeConfigSpec.BooleanValue WATCHER_VANISH_IN_DAYLIGHT;
    public static final ForgeConfigSpec.IntValue WATCHER_SPAWN_EXCLUSION_RADIUS;

    public static final ForgeConfigSpec.BooleanValue HAG_ENABLED;
    /**
     * Probability per sleep in 0.0 to 1.0; the default 0.1 comes to roughly one visit in ten
     * sleeps, before the minimum day gap below thins them further.
     */
    public static final ForgeConfigSpec.DoubleValue HAG_CHANCE;
    public static final ForgeConfigSpec.IntValue HAG_MIN_DAYS;
    /**
     * A double, so fractional seconds such as 1.5 are accepted; range 0.5 to 30.0, default 3.0.
     */
    public static final ForgeConfigSpec.DoubleValue HAG_STARE_SECONDS;

    /**
     * Server-side switch held in this spec, separate from ClientConfig.GLIMPSES; both are booleans
     * defaulting to true.
     */
    public static final ForgeConfigSpec.BooleanValue GLIMPSES;
    /**
     * Rolled per minute: the default 0.12 averages about 8.3 minutes of qualifying darkness before
     * a glimpse, since 1 / 0.12 is about 8.33, and the cap of one per in-game day still applies.
     */
    public static final ForgeConfigSpec.DoubleValue GLIMPSE_CHANCE;

    /**
     * Rolled once per second: at the default 0.25 a player who keeps their back turned waits about
     * four seconds on average, since 1 / 0.25 = 4.
     */
    public static final ForgeConfigSpec.DoubleValue SKINWALKER_REVEAL_CHANCE;

    public static final ForgeConfigSpec.IntValue SCREAMER_COOLDOWN_SECONDS;
    /**
     * Measured in health points, where 2.0 is one heart, so the default 4.0 is two hearts in a
     * single hit; range 0.5 to 100.0.
     */
    public static final ForgeConfigSpec.DoubleValue SCREAMER_INTERRUPT_DAMAGE;
    public static final ForgeConfigSpec.IntValue SCREAMER_EFFECT_RADIUS;
    /**
     * Can be wider than the effect radius: by default players within 16 blocks are affected, but
     * monsters up to 32 blocks away are alerted.
     */
    public static final ForgeConfigSpec.IntValue SCREAMER_ALERT_RADIUS;
    /**
     * Whole seconds shared by all three effects; range 0 to 60, default 6.
     */
    public static final ForgeConfigSpec.IntValue SCREAMER_EFFECT_SECONDS;
    public static final ForgeConfigSpec.BooleanValue SCREAMER_DARKNESS;

    public static final ForgeConfigSpec.IntValue PALE_CHILD_FLEE_DISTANCE;
    /**
     * Rolled per minute: at the default 0.15 a lone player at night waits on average about 6.7
     * minutes for an encounter, since 1 / 0.15 is about 6.67.
     */
    public static final ForgeConfigSpec.DoubleValue PALE_CHILD_ENCOUNTER_CHANCE;
    public static final ForgeConfigSpec.IntValue PALE_CHILD_TOUCH_SECONDS;

    public static final ForgeConfigSpec.IntValue VISITOR_GRAB_SECONDS;
    public static final ForgeConfigSpec.IntValue VISITOR_SURFACE_DISTANCE;

    /**
     * Compared against block light; the range runs 0 to 16 with 0 documented as off, so the
     * default 9 means retreating from light level 9 upward.
     */
    public static final ForgeConfigSpec.IntValue CRAWLER_LIGHT_THRESHOLD;
    public static final ForgeConfigSpec.IntValue CRAWLER_STRIKE_DISTANCE;
    public static final ForgeConfigSpec.IntValue CRAWLER_POUNCE_COOLDOWN_SECONDS;

    public static final ForgeConfigSpec.IntValue HOLLOW_PROXIMITY;
    public static final ForgeConfigSpec.IntValue HOLLOW_LIGHT_THRESHOLD;
    /**
     * Constrained by defineEnum to LightReaction's constants, defaulting to FREEZE.
     */
    public static final ForgeConfigSpec.EnumValue<LightReaction> HOLLOW_LIGHT_REACTION;
    /**
     * Default 40 seconds, twice the Watcher's default hunt of 20.
     */
    public static final ForgeConfigSpec.IntValue HOLLOW_HUNT_SECONDS;

    public static final ForgeConfigSpec.IntValue MIMIC_REVEAL_DISTANCE;
    public static final ForgeConfigSpec.IntValue MIMIC_ISOLATION_RADIUS;
    public static final ForgeConfigSpec.IntValue MIMIC_CALL_MIN_SECONDS;
    /**
     * Paired with the minimum above; with defaults, imitated calls come 15 to 35 seconds apart.
     */
    public static final ForgeConfigSpec.IntValue MIMIC_CALL_MAX_SECONDS;
    /**
     * Probability per call: 0.0 keeps every call at the Mimic, 1.0 throws every call to a decoy,
     * and the default 0.5 splits them about evenly.
     */
    public static final ForgeConfigSpec.DoubleValue MIMIC_DECOY_CHANCE;
    public static final ForgeConfigSpec.IntValue MIMIC_HUNT_SECONDS;

    public static final ForgeConfigSpec.IntValue MINER_HOSTILE_DISTANCE;
    public static final ForgeConfigSpec.IntValue MINER_HAZARD_SEARCH_RADIUS;
    public static final ForgeConfigSpec.IntValue MINER_HOSTILE_SECONDS;

    static {
        // One builder collects every section; each entry attaches to whichever section is
        // currently pushed.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("The Watcher: a tall figure that watches from treelines and "
                + "creeps closer when unobserved.")
         .push("watcher");
        WATCHER_STARE_DOWN_TICKS = b.comment("Ticks a player must hold the Watcher "
                        + "in a direct stare before it vanishes.")
                .defineInRange("stareDownTicks", 80, 20, 1200);
        WATCHER_RELOCATE_MIN_SECONDS = b.comment("Minimum seconds between unobserved "
                        + "relocations toward its target.")
                .defineInRange("relocateMinSeconds", 8, 2, 600);
        WATCHER_RELOCATE_MAX_SECONDS = b.comment("Maximum seconds between unobserved "
                        + "relocations toward its target.")
                .defineInRange("relocateMaxSeconds", 20, 2, 600);
        WATCHER_MIN_RELOCATE_DISTANCE = b.comment("The Watcher never relocates closer "
                        + "than this many blocks to its target.")
                .defineInRange("minRelocateDistance", 10, 4, 64);
        WATCHER_RELOCATIONS_BEFORE_HUNT = b.comment("Relocations needed before the "
                        + "Watcher may begin a hunt on its own.")
                .defineInRange("relocationsBeforeHunt", 4, 1, 16);
        WATCHER_HUNT_TRIGGER_DISTANCE = b.comment("After enough relocations, an "
                        + "unobserved Watcher within this distance begins a hunt.")
                .defineInRange("huntTriggerDistance", 14, 4, 64);
        WATCHER_PERSONAL_SPACE = b.comment("Approaching a stalking Watcher closer than "
                        + "this provokes an immediate hunt.")
                .defineInRange("personalSpace", 5, 0, 32);
        WATCHER_HUNT_SECONDS = b.comment("How long a hunt lasts before the Watcher "
                        + "gives up and vanishes.")
                .defineInRange("huntSeconds", 20, 5, 300);
        WATCHER_VANISH_IN_DAYLIGHT = b.comment("Whether a Watcher under open sky "
                        + "vanishes during the day.")
                .define("vanishInDaylight", true);
        WATCHER_SPAWN_EXCLUSION_RADIUS = b.comment("A Watcher will not naturally "
                        + "spawn within this many blocks of another Watcher.")
                .defineInRange("spawnExclusionRadius", 96, 0, 512);
        // Each push is matched by a pop before the next section begins; dropping one would nest
        // the following sections inside this one and change their key paths.
        b.pop();

        b.comment("The Crawling One: a cave predator that stalks, pounces, and flees "
                + "from light.")
         .push("crawling_one");
        CRAWLER_LIGHT_THRESHOLD = b.comment("Block light at or above which it retreats "
                        + "toward darkness (placed light; 0 disables).")
                .defineInRange("lightThreshold", 9, 0, 16);
        CRAWLER_STRIKE_DISTANCE = b.comment("While stalking, it switches to an all-out "
                        + "hunt once this close (or when unobserved within 14).")
                .defineInRange("strikeDistance", 8, 2, 32);
        CRAWLER_POUNCE_COOLDOWN_SECONDS = b.comment("Seconds between pounces.")
                .defineInRange("pounceCooldownSeconds", 4, 1, 60);
        b.pop();

        b.comment("The Hollow: stands motionless in the dark until someone breaks "
                + "its rules.")
         .push("hollow");
        HOLLOW_PROXIMITY = b.comment("Coming this close to a dormant Hollow wakes it.")
                .defineInRange("proximity", 5, 1, 32);
        HOLLOW_LIGHT_THRESHOLD = b.comment("Block light at or above which its light "
                        + "reaction applies.")
                .defineInRange("lightThreshold", 8, 1, 16);
        // defineEnum can name LightReaction before its declaration further down because a nested
        // type is visible throughout its enclosing class.
        HOLLOW_LIGHT_REACTION = b.comment("FREEZE: cannot move while lit. FLEE: retreats "
                        + "from light. NONE: ignores light.")
                .defineEnum("lightReaction", LightReaction.FREEZE);
        HOLLOW_HUNT_SECONDS = b.comment("How long a woken Hollow hunts before going "
                        + "dormant again where it stands.")
                .defineInRange("huntSeconds", 40, 5, 600);
        b.pop();

        b.comment("The Mimic: hides as a huddled figure, imitates sounds, and hunts "
                + "lone players.")
         .push("mimic");
        MIMIC_REVEAL_DISTANCE = b.comment("An isolated player this close makes it "
                        + "reveal itself.")
                .defineInRange("revealDistance", 4, 1, 16);
        MIMIC_ISOLATION_RADIUS = b.comment("A player counts as isolated if no other "
                        + "player is within this many blocks.")
                .defineInRange("isolationRadius", 24, 0, 128);
        MIMIC_CALL_MIN_SECONDS = b.comment("Minimum seconds between imitated calls "
                        + "while disguised.")
                .defineInRange("callMinSeconds", 15, 3, 600);
        MIMIC_CALL_MAX_SECONDS = b.comment("Maximum seconds between imitated calls "
                        + "while disguised.")
                .defineInRange("callMaxSeconds", 35, 3, 600);
        MIMIC_DECOY_CHANCE = b.comment("Chance that a call is thrown to a decoy spot "
                        + "away from the Mimic instead of coming from it.")
                .defineInRange("decoyChance", 0.5, 0.0, 1.0);
        MIMIC_HUNT_SECONDS = b.comment("How long a hunt lasts before it slinks off and "
                        + "disguises itself again (when unobserved).")
                .defineInRange("huntSeconds", 45, 5, 600);
        b.pop();

        b.comment("The Lost Miner: works the abandoned mines and leads people "
                + "somewhere they shouldn't go.")
         .push("lost_miner");
        MINER_HOSTILE_DISTANCE = b.comment("Following the Lost Miner closer than this "
                        + "turns it hostile.")
                .defineInRange("hostileDistance", 3, 1, 16);
        MINER_HAZARD_SEARCH_RADIUS = b.comment("Radius it searches for lava or a deep "
                        + "drop to lead a player toward.")
                .defineInRange("hazardSearchRadius", 20, 4, 48);
        MINER_HOSTILE_SECONDS = b.comment("How long it stays hostile before going back "
                        + "to work.")
                .defineInRange("hostileSeconds", 20, 3, 300);
        b.pop();

        b.comment("The Skinwalker: wears an animal's skin until you turn your back.")
         .push("skinwalker");
        SKINWALKER_REVEAL_CHANCE = b.comment("Chance per second that it reveals itself "
                        + "while a player within 7 blocks has their back to it.")
                .defineInRange("revealChancePerSecond", 0.25, 0.0, 1.0);
        b.pop();

        b.comment("The Screamer: its scream disorients you and calls every horror "
                + "nearby.")
         .push("screamer");
        SCREAMER_COOLDOWN_SECONDS = b.comment("Seconds between screams.")
                .defineInRange("cooldownSeconds", 20, 3, 600);
        SCREAMER_INTERRUPT_DAMAGE = b.comment("Damage taken in one hit while it draws "
                        + "breath that chokes the scream off.")
                .defineInRange("interruptDamage", 4.0, 0.5, 100.0);
        SCREAMER_EFFECT_RADIUS = b.comment("Players within this many blocks are "
                        + "affected by the scream.")
                .defineInRange("effectRadius", 16, 2, 48);
        SCREAMER_ALERT_RADIUS = b.comment("Other Hollow Horror monsters within this "
                        + "many blocks are alerted to the screamed-at player.")
                .defineInRange("alertRadius", 32, 0, 64);
        SCREAMER_EFFECT_SECONDS = b.comment("Duration of the scream's Nausea / "
                        + "Slowness / Darkness.")
                .defineInRange("effectSeconds", 6, 0, 60);
        SCREAMER_DARKNESS = b.comment("Whether the scream also applies Darkness.")
                .define("darkness", true);
        b.pop();

        b.comment("The Pale Child: a small figure that is always watching from "
                + "somewhere it shouldn't be.")
         .push("pale_child");
        PALE_CHILD_FLEE_DISTANCE = b.comment("It runs when a player comes closer than "
                        + "this (unless it is the one doing the approaching).")
                .defineInRange("fleeDistance", 10, 2, 32);
        PALE_CHILD_ENCOUNTER_CHANCE = b.comment("Chance per minute, at night, that it "
                        + "appears behind a player who is alone (no other player "
                        + "within 32 blocks).")
                .defineInRange("encounterChancePerMinute", 0.15, 0.0, 1.0);
        PALE_CHILD_TOUCH_SECONDS = b.comment("Duration of Darkness and Weakness when "
                        + "it touches you.")
                .defineInRange("touchEffectSeconds", 10, 0, 120);
        b.pop();

        b.comment("The Drowned Visitor: waits under still water for someone to come "
                + "close to the edge.")
         .push("drowned_visitor");
        VISITOR_GRAB_SECONDS = b.comment("How long it holds and drags a grabbed player "
                        + "under.").defineInRange("grabSeconds", 3, 1, 20);
        VISITOR_SURFACE_DISTANCE = b.comment("It surfaces to watch when a player comes "
                        + "within this many blocks of its water.")
                .defineInRange("surfaceDistance", 14, 4, 48);
        b.pop();

        b.comment("The Night Hag: sometimes, when you sleep, you wake up and can't "
                + "move. Carry a Dreamcatcher to keep it away.")
         .push("night_hag");
        HAG_ENABLED = b.comment("Whether the Night Hag can visit sleeping players at all.")
                .define("enabled", true);
        HAG_CHANCE = b.comment("Chance that a night's sleep is interrupted by a visit.")
                .defineInRange("visitChancePerSleep", 0.1, 0.0, 1.0);
        HAG_MIN_DAYS = b.comment("At least this many in-game days between visits to "
                        + "the same player.")
                .defineInRange("minDaysBetweenVisits", 3, 0, 100);
        HAG_STARE_SECONDS = b.comment("Seconds of looking straight at it that drive it away.")
                .defineInRange("stareSecondsToBanish", 3.0, 0.5, 30.0);
        b.pop();

        // Reuses the section name jumpscares from ClientConfig, but the two specs are built
        // separately, so these entries are independent of the client ones.
        b.comment("Ambient glimpses: alone, at night, in the dark, a face flickers "
                + "at the edge of your screen. (Players can switch every jumpscare "
                + "off in their own hollowhorror-client.toml.)")
         .push("jumpscares");
        GLIMPSES = b.comment("Whether the server sends ambient glimpses at all.")
                .define("ambientGlimpses", true);
        GLIMPSE_CHANCE = b.comment("Chance per minute (while alone, at night, in "
                        + "darkness) of a glimpse. At most one per player per "
                        + "in-game day.")
                .defineInRange("glimpseChancePerMinute", 0.12, 0.0, 1.0);
        b.pop();

        // Called after the final pop, so the spec holds all eleven sections.
        SPEC = b.build();
    }

    /** How the Hollow reacts to standing in light. */
    public enum LightReaction { FREEZE, FLEE, NONE }

    /**
     * Private, so no code outside the class can create an instance.
     */
    private HorrorConfig() {}
}
