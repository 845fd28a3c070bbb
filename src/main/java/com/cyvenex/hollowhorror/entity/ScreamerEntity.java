/*
 * Defines a hostile mob that, when idle, off cooldown and able to see a target inside the effect
 * radius, roots itself and runs a four-state cycle: charging, screaming, recovering, then idle
 * again. The per-tick override advances both the melee swing timer and this cycle. The sonic blast
 * fires once, at a fixed tick of the screaming phase: it puts timed status effects on players in
 * range and turns nearby monsters toward one player. Enough damage taken while charging cuts
 * straight to recovering and lengthens the cooldown. The state is kept as the inherited state id,
 * which the animation predicate also reads.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.ScreamerKeepDistanceGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Screamer. It hunts like the rest of the family, but if it spots its prey
 * it ROOTS: plants itself, opens its jaw, and SCREAMS — a piercing shriek that
 * applies status effects to nearby players and alerts nearby hostiles. Get hit
 * hard enough while it's charging and it chokes down the scream.
 */
public class ScreamerEntity extends HorrorMonster {

    /**
     * Key shared by the triggerable animation registered on the "action" controller and the
     * trigger in swing(); the two must match.
     */
    public static final String ANIM_ATTACK = "attack";

    /** Telegraph before the scream lands. */
    public static final int CHARGE_TICKS = 40;
    /** The scream itself. */
    public static final int SCREAM_TICKS = 40;
    /** Tick within the scream at which the sonic blast fires. */
    private static final int SCREAM_PEAK_TICK = 4;
    /** Duration of the recovering state after a scream/interruption. */
    private static final int RECOVER_TICKS = 30;

    /** How many nearby hostiles a single scream can wake (nearest-first). */
    private static final int MAX_ALERTED = 16;

    /**
     * Ordinals are stored as the state id, so reordering these constants changes what a stored id
     * means.
     */
    public enum State {
        IDLE,
        CHARGING,   // about to scream — brief pause
        SCREAMING,  // scream peaks at SCREAM_PEAK_TICK, then holds
        RECOVERING; // re-closing the jaw, can't scream

        /**
         * Any out-of-range id falls back to IDLE rather than throwing, so a bad stored value just
         * leaves the mob unrooted.
         */
        public static State byId(int id) {
            State[] v = values();
            return id < 0 || id >= v.length ? IDLE : v[id];
        }
    }

    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.screamer.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.screamer.walk");
    private static final RawAnimation CHARGE = RawAnimation.begin().thenPlayAndHold("animation.screamer.charge");
    private static final RawAnimation SCREAM = RawAnimation.begin().thenPlay("animation.screamer.scream");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.screamer.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.screamer.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.screamer.death");

    /**
     * Built lazily by attack(), so the per-tick update and swing() always see the same timer.
     */
    private TimedAttack attack;
    private int stateTicks = 0;
    /**
     * Counts down once per tick; starting at 60 keeps a freshly created screamer from screaming
     * during its first 60 ticks.
     */
    private int screamCooldown = 60;

    public ScreamerEntity(EntityType<? extends ScreamerEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
    }

    /**
     * The constructor arguments are fixed here. Every caller shares this one lazily made instance.
     */
    public TimedAttack attack() {
        if (attack == null) {
            attack = new TimedAttack(12, 6, 16, 1.6);
        }
        return attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 26.0)
                .m_22268_(Attributes.f_22279_, 0.27)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    /**
     * Spawn eggs and commands skip the crowding check. Other spawns also fail if any screamer is
     * inside the block box around pos grown by 48 on every side.
     */
    public static boolean checkScreamerSpawnRules(EntityType<ScreamerEntity> type, ServerLevelAccessor level,
                                                  MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (!Monster.m_219013_(type, level, reason, pos, random)) return false;
        return reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND
                || level.m_45976_(ScreamerEntity.class, new AABB(pos).m_82400_(48)).isEmpty();
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete. The keep-distance goal at 2 therefore outranks
        // strolling at 6 and looking around at 7 and 8.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Higher priority than wandering, so rooting beats it when it spots prey.
        this.f_21345_.m_25352_(2, new ScreamerKeepDistanceGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Separate target selector: retaliation at priority 1 comes before picking the nearest
        // player at 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ---------- Screaming state machine ----------

    public State getScreamerState() { return State.byId(stateId()); }

    /**
     * Resets stateTicks on every transition, so each phase counts its own duration from zero.
     */
    private void setScreamerState(State s) { setStateId(s.ordinal()); stateTicks = 0; }

    /** Rooted while charging/screaming/recovering. */
    public boolean isRooted() { return getScreamerState() != State.IDLE; }

    /** Whether a scream may be initiated against {@code target}. */
    public boolean canStartScream(LivingEntity target) {
        // All five conditions must hold. A swing still in progress or a remaining cooldown blocks
        // the scream, even when the target is visible and within the configured radius.
        return getScreamerState() == State.IDLE
                && screamCooldown <= 0
                && !attack().isActive()
                && m_20270_(target) <= HorrorConfig.SCREAMER_EFFECT_RADIUS.get()
                && m_142582_(target);
    }

    /** Kick off the telegraph; the scream itself fires a beat later. */
    public void startCharging() {
        setScreamerState(State.CHARGING);
        m_5496_(ModSounds.SCREAMER_CHARGE.get(), 1.0F, 1.0F);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (screamCooldown > 0) screamCooldown--;

        LivingEntity target = m_5448_();
        // The swing only deals damage on the tick where the timer reports its hit. The target must
        // then still be alive and within reach scaled by 0.75.
        if (attack().tick() && target != null && target.m_6084_() && attack().inReach(this, target, 0.75D)) {
            m_7327_(target);
        }

        State state = getScreamerState();
        // Idle screamers skip the rest of the update, so holdStill() and forced facing only apply
        // while rooted.
        if (state == State.IDLE) return;

        // Incremented before the switch. Since setScreamerState zeroes it, charging ends on its
        // 40th tick and the blast lands on the 4th tick of screaming. One full cycle therefore
        // roots the mob for 40 + 40 + 30 = 110 ticks.
        stateTicks++;
        // Rooted for the whole performance — frozen in place, never chasing.
        holdStill();
        if (target != null) m_21563_().m_24960_(target, 30.0F, 30.0F);

        switch (state) {
            case CHARGING -> {
                if (stateTicks >= CHARGE_TICKS) setScreamerState(State.SCREAMING);
            }
            case SCREAMING -> {
                // An equality test, so the blast fires once per scream. A non-player target passes
                // null, and the first player hit then becomes the one others are sent after.
                if (stateTicks == SCREAM_PEAK_TICK) scream(target instanceof Player p ? p : null);
                if (stateTicks >= SCREAM_TICKS) setScreamerState(State.RECOVERING);
            }
            case RECOVERING -> {
                if (stateTicks >= RECOVER_TICKS) setScreamerState(State.IDLE);
            }
        }
    }

    /**
     * The sonic blast: status effects on players in range, then alert the nearest
     * other hostiles (except screamers) towards the player it screamed at.
     */
    private void scream(Player screamedAt) {
        // The cooldown restarts at the peak, not at the end of the scream. For example, 30
        // configured seconds gives 600 ticks, partly spent while still screaming and recovering.
        screamCooldown = HorrorConfig.SCREAMER_COOLDOWN_SECONDS.get() * 20;
        m_5496_(ModSounds.SCREAMER_SCREAM.get(), 1.0F, 1.0F);

        // Sound is played on every side, but particles, effects and alerts need a server level.
        if (!(m_9236_() instanceof ServerLevel server)) return;
        server.m_8767_(ParticleTypes.f_235902_, m_20185_(), m_20188_(), m_20189_(), 1, 0, 0, 0, 0);

        int radius = HorrorConfig.SCREAMER_EFFECT_RADIUS.get();
        int ticks = HorrorConfig.SCREAMER_EFFECT_SECONDS.get() * 20;

        // An effect time of zero or less skips every effect, and with it the fallback choice of a
        // player to alert toward.
        if (ticks > 0) {
            List<Player> targets = server.m_6443_(Player.class,
                    m_20191_().m_82400_(radius),
                    p -> EntitySelector.f_20406_.test(p) && p.m_20270_(this) <= radius);
            for (Player p : targets) {
                // This first effect lasts 40 ticks longer than the others. For example, 5
                // configured seconds gives 100 ticks, so 140 for this one. The second effect uses
                // amplifier 1, one level above base.
                p.m_147207_(new MobEffectInstance(MobEffects.f_19604_, ticks + 40, 0), this);
                p.m_147207_(new MobEffectInstance(MobEffects.f_19597_, ticks, 1), this);
                if (HorrorConfig.SCREAMER_DARKNESS.get()) {
                    p.m_147207_(new MobEffectInstance(MobEffects.f_216964_, ticks, 0), this);
                }
                if (screamedAt == null) screamedAt = p;
            }
        }

        // Pack cry: wake up to MAX_ALERTED hostiles towards whoever it was screaming at.
        int alertRadius = HorrorConfig.SCREAMER_ALERT_RADIUS.get();
        // With no player to point at, or alerting turned off by a zero radius, nobody is woken.
        if (screamedAt == null || alertRadius <= 0) return;
        // Other screamers are excluded, so a scream never sets off a chain of screams.
        List<Monster> horrors = server.m_6443_(Monster.class,
                m_20191_().m_82400_(alertRadius),
                e -> e != this && e.m_6084_() && !(e instanceof ScreamerEntity));
        // Nearest-first, capped.
        horrors.sort(java.util.Comparator.comparingDouble(e -> e.m_20280_(this)));
        // Only the 16 nearest after sorting are alerted; subList with min() copes with fewer
        // matches, including none.
        for (Monster e : horrors.subList(0, Math.min(MAX_ALERTED, horrors.size()))) {
            if (e instanceof HorrorMonster horror) {
                horror.onAlerted(screamedAt);
            } else if (e.m_5448_() == null) {
                e.m_6710_(screamedAt);
            }
        }
    }

    /** Getting hit hard enough while it's drawing breath chokes the scream off. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Read before super is called, so the check reflects the state when the hit arrived.
        boolean wasCharging = getScreamerState() == State.CHARGING;
        boolean result = super.m_6469_(source, amount);
        // The hit must have been accepted, the mob must survive it, the level flag must be false,
        // and the damage must reach the configured threshold.
        if (result && wasCharging && m_6084_() && !m_9236_().f_46443_
                && amount >= HorrorConfig.SCREAMER_INTERRUPT_DAMAGE.get()) {
            setScreamerState(State.RECOVERING);
            // it must wait before trying again
            screamCooldown = Math.max(screamCooldown, HorrorConfig.SCREAMER_COOLDOWN_SECONDS.get() * 10);
            m_5496_(ModSounds.SCREAMER_CHOKE.get(), 1.0F, 1.0F);
        }
        return result;
    }

    public void swing() {
        attack().start();
        triggerAnim("action", ANIM_ATTACK);
        m_5496_(ModSounds.SCREAMER_ATTACK.get(), 0.8F, 1.0F);
    }

    // ---------- Sounds ----------

    @Override protected SoundEvent stepSound() { return ModSounds.SCREAMER_STEP.get(); }
    /**
     * Returning null while rooted keeps the ambient sound from playing over the charge and scream.
     */
    @Override protected SoundEvent m_7515_() { return isRooted() ? null : ModSounds.SCREAMER_AMBIENT.get(); }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.SCREAMER_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.SCREAMER_DEATH.get(); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Only the movement controller reads state. The action and hurt controllers play nothing
        // unless an animation is triggered by name.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2, event -> triggeredOnly(event))
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, event -> triggeredOnly(event))
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<ScreamerEntity> state) {
        // Death takes priority over any scream state and is held on its last frame.
        if (m_21224_()) return state.setAndContinue(DEATH);
        return switch (getScreamerState()) {
            case CHARGING -> state.setAndContinue(CHARGE);
            case SCREAMING -> state.setAndContinue(SCREAM);
            // Idle and recovering both fall here, so recovery shows walk or idle depending on
            // whether the model is moving.
            default -> state.setAndContinue(state.isMoving() ? WALK : IDLE_ANIM);
        };
    }
}
