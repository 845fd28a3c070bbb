/*
 * Declares the client-only presentation options as a single Forge config spec, created once in the
 * static initializer the first time the class loads. Every option sits under one jumpscares
 * section: a master switch, an intensity scale and a shake toggle, then one on/off switch for each
 * creature's scare and one for glimpses.
 */
package com.cyvenex.hollowhorror.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-side horror presentation settings. These only affect this client,
 * and are stored in hollowhorror-client.toml.
 */
public final class ClientConfig {

    /**
     * Built last in the static block, after every option is defined, so the finished spec holds
     * all nine values below.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue JUMPSCARES;
    /**
     * The spec treats any value outside 0.0 to 1.0 as invalid; the default of 1.0 is full
     * strength.
     */
    public static final ForgeConfigSpec.DoubleValue INTENSITY;
    public static final ForgeConfigSpec.BooleanValue SCREEN_SHAKE;

    /**
     * These per-creature toggles share the jumpscares section with the master switch, so in the
     * file they appear as jumpscares.watcher, jumpscares.paleChild and so on.
     */
    public static final ForgeConfigSpec.BooleanValue WATCHER;
    public static final ForgeConfigSpec.BooleanValue PALE_CHILD;
    public static final ForgeConfigSpec.BooleanValue MIMIC;
    public static final ForgeConfigSpec.BooleanValue HANGING_MAN;
    public static final ForgeConfigSpec.BooleanValue GLIMPSES;
    public static final ForgeConfigSpec.BooleanValue NIGHT_HAG;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Jumpscares: brief full-screen flashes at a creature's big "
                + "moments. Turn them down or off here.")
         .push("jumpscares");

        JUMPSCARES = b.comment("Master switch for every jumpscare.")
                .define("enabled", true);
        INTENSITY = b.comment(
                        "0.0 to 1.0: how dark and opaque the flash is, and how "
                        + "hard the screen shakes.")
                .defineInRange("intensity", 1.0, 0.0, 1.0);
        SCREEN_SHAKE = b.comment("Whether jumpscares shake the camera.")
                .define("screenShake", true);

        WATCHER = b.comment("The Watcher's face when it screams and starts to chase you.")
                .define("watcher", true);
        PALE_CHILD = b.comment(
                        "The Pale Child's face when you turn around and catch "
                        + "it behind you.")
                .define("paleChild", true);
        MIMIC = b.comment("The Mimic's split face when it reveals itself.")
                .define("mimic", true);
        HANGING_MAN = b.comment("The jolt when the Hanging Man's rope snaps.")
                .define("hangingMan", true);
        GLIMPSES = b.comment(
                        "Rare glimpses of a face at the edge of the screen when "
                        + "you're alone in the dark at night.")
                .define("glimpses", true);
        NIGHT_HAG = b.comment("The Night Hag rising over your bed.")
                .define("nightHag", true);

        // Closes the only pushed section before build, keeping push and pop balanced.
        b.pop();
        SPEC = b.build();
    }

    private ClientConfig() {}
}
