/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.effect;

/** The effects the mod applies or checks. */
public final class MobEffects {
    public static final MobEffect f_19592_ = new MobEffect("conduit_power", true);
    public static final MobEffect f_19593_ = new MobEffect("dolphins_grace", true);
    public static final MobEffect f_19597_ = new MobEffect("slowness", false);
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue", false);
    public static final MobEffect f_19604_ = new MobEffect("nausea", false);
    public static final MobEffect f_19605_ = new MobEffect("regeneration", true);
    public static final MobEffect f_19606_ = new MobEffect("resistance", true);
    public static final MobEffect f_19608_ = new MobEffect("water_breathing", true);
    public static final MobEffect f_19609_ = new MobEffect("invisibility", true);
    public static final MobEffect f_19610_ = new MobEffect("blindness", false);
    public static final MobEffect f_19611_ = new MobEffect("night_vision", true);
    public static final MobEffect f_19612_ = new MobEffect("hunger", false);
    public static final MobEffect f_19613_ = new MobEffect("weakness", false);
    public static final MobEffect f_19614_ = new MobEffect("poison", false);
    /**
     * Glowing is a neutral effect in the game, but this stub can only mark an effect beneficial or
     * not, so it stands here as not beneficial.
     */
    public static final MobEffect f_19619_ = new MobEffect("glowing", false);
    public static final MobEffect f_216964_ = new MobEffect("darkness", false);

    private MobEffects() {}
}
