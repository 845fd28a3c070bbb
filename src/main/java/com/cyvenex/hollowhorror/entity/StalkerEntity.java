/*
 * Defines a hostile mob whose behaviour follows a five-value state, kept as an integer id through
 * stateId and setStateId, and shaped by per-player records in a server-wide StalkerMemory. Each
 * server AI tick resolves timed melee hits and records an encounter when the target becomes a
 * different player. It also records a stare once the player has kept it in view long enough, and
 * forces a retreat on low health or an over-long attack. Taking damage from a player starts an
 * attack, with a leap when close, and projectile hits are recorded. The goals, sounds and movement
 * animation all read the same state, and the memory's boldness and learned traits tune watch
 * distance and retreat health.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.ai.StalkerApproachGoal;
import com.cyvenex.hollowhorror.entity.ai.StalkerRetreatGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.ObservationUtil;
import com.cyvenex.hollowhorror.world.StalkerMemory;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Stalker. Watches and stalks its target, remembers per player how it has been
 * treated, attacks when hurt by a player and retreats once badly injured or after
 * attacking for too long.
 */
public class StalkerEntity extends HorrorMonster {

    /**
     * The ordinal is the id passed to setStateId and decoded by byId, so reordering the constants
     * changes what every existing id means.
     */
    public enum State {
        WATCHING, STALKING, AMBUSHING, ATTACKING, RETREATING;
        public static State byId(int id) {
            State[] v = values();
            // Out-of-range ids such as -1 or 5 fall back to WATCHING instead of throwing.
            return id < 0 || id >= v.length ? WATCHING : v[id];
        }
    }

    // ── Memory thresholds ────────────────────────────────────────────────
    /** Continuous gaze (server ticks) before the stare is remembered. */
    private static final int STARE_TO_REMEMBER = 60;
    /** Retreat → watching cooldown. */
    private static final int RETURN_COOLDOWN = 400;          // 20s
    /** Max attack duration before forced retreat (anti-infinite-chase). */
    private static final int MAX_ATTACK_TICKS = 500;

    // ── Animations ───────────────────────────────────────────────────────
    public static final String ANIM_AMBUSH = "ambush";
    public static final String ANIM_ATTACK = "attack";
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.stalker.idle");
    private static final RawAnimation STARE = RawAnimation.begin().thenLoop("animation.stalker.stare");
    private static final RawAnimation CROUCH_WALK = RawAnimation.begin().thenLoop("animation.stalker.crouch_walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.stalker.run");
    private static final RawAnimation AMBUSH = RawAnimation.begin().thenPlay("animation.stalker.ambush");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.stalker.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.stalker.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.stalker.death");

    /** Melee attack timing. Lazily created on first use. */
    private TimedAttack attack;

    // ── Memory state ─────────────────────────────────────────────────────
    @Nullable private Player remembered;
    private int observedTicks;
    private int attackTicks;
    private int returnCooldown;

    public StalkerEntity(EntityType<? extends StalkerEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 15;
        // Steps up full blocks.
        this.m_274367_(1.0F);
    }

    private TimedAttack attack() {
        // The field stays null until the first call, so the tick, beginRetreat and the melee
        // goal's supplier must all go through this accessor to share one instance.
        if (attack == null) attack = new TimedAttack(12, 5, 8, 2.0);
        return attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)      // max health
                .m_22268_(Attributes.f_22279_, 0.32)      // walk speed
                .m_22268_(Attributes.f_22281_, 6.0)       // attack damage
                .m_22268_(Attributes.f_22277_, 40.0)      // follow range
                .m_22268_(Attributes.f_22284_, 4.0);      // armour
    }

    public static boolean checkStalkerSpawnRules(EntityType<StalkerEntity> type, ServerLevelAccessor level,
                                                 MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (!Monster.m_219013_(type, level, reason, pos, random)) return false;
        // Beyond the base monster checks, natural spawns are refused when any Stalker lies in the
        // spawn block's box expanded by 64; spawn eggs and commands skip that limit.
        return reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND
                || level.m_45976_(StalkerEntity.class, new AABB(pos).m_82400_(64)).isEmpty();
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence where goals compete, so retreat is chosen over melee and
        // melee over approach, with strolling and looking around last.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new StalkerRetreatGoal(this));
        // Melee runs only while the state is ATTACKING, and each swing fires the attack clip on
        // the controller named action.
        this.f_21345_.m_25352_(2, new AnimatedMeleeGoal(this, this::attack,
                () -> this.getStalkerState() == State.ATTACKING, 1.45, () -> this.triggerAnim("action", ANIM_ATTACK)));
        this.f_21345_.m_25352_(3, new StalkerApproachGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false, null));
    }

    // ── State helpers ────────────────────────────────────────────────────

    public State getStalkerState() { return State.byId(this.stateId()); }
    public void setStalkerState(State s) { this.setStateId(s.ordinal()); }

    @Nullable private StalkerMemory.Record memoryOf(Player p) {
        if (this.m_9236_() instanceof ServerLevel sl)
            return StalkerMemory.get(sl.m_7654_()).of(p.m_20148_(), this.m_9236_().m_46467_());
        return null;
    }

    /** Preferred watching distance; shrinks as the Stalker grows bolder toward this player. */
    public double watchDistance(Player p) {
        StalkerMemory.Record r = memoryOf(p);
        // Example: boldness 3 gives 20 − 2 × 3 = 14 blocks; with no record the distance is 20.
        return 20.0 - 2.0 * (r == null ? 0 : r.boldness());
    }

    /** Whether the Stalker has grown wary of this player's ranged attacks and prefers to ambush. */
    public boolean prefersAmbush(Player p) {
        StalkerMemory.Record r = memoryOf(p);
        return r != null && r.waryOfRange();
    }

    /** Whether the Stalker has learned to shy away from this player's gaze. */
    public boolean shyOfGaze(Player p) { StalkerMemory.Record r = memoryOf(p); return r != null && r.shyOfGaze(); }

    /** Retreat HP fraction, lowered as the Stalker grows bolder. */
    private float retreatThreshold(@Nullable Player p) {
        StalkerMemory.Record r = p == null ? null : memoryOf(p);
        // At boldness 0 the Stalker retreats below half health; boldness 5 gives 0.5 − 0.30 =
        // 0.20, under 8 of 40 HP. A non-player target passes null and gets 0.5.
        return 0.5F - 0.06F * (r == null ? 0 : r.boldness());
    }

    public void beginAttack(LivingEntity target, boolean leap) {
        this.m_6710_(target);
        setStalkerState(State.ATTACKING);
        // Resetting here makes the MAX_ATTACK_TICKS limit count from this attack's start.
        attackTicks = 0;
        if (leap) {
            triggerAnim("action", ANIM_AMBUSH);
            Vec3 to = target.m_20182_().m_82546_(this.m_20182_());
            Vec3 flat = new Vec3(to.f_82479_, 0, to.f_82481_);
            // Skips the leap when the target is almost straight above or below, where the
            // horizontal direction cannot be normalised meaningfully.
            if (flat.m_82556_() > 1.0E-4) {
                // Horizontal speed is the flat distance divided by 4, capped at 1.1: 2 blocks away
                // gives 0.5, 6 blocks gives 1.5 capped to 1.1. The upward component is fixed at
                // 0.42.
                Vec3 v = flat.m_82541_().m_82490_(Math.min(1.1, flat.m_82553_() / 4.0));
                this.m_20334_(v.f_82479_, 0.42, v.f_82481_);
                this.f_19812_ = true;
            }
            this.m_5496_(ModSounds.STALKER_AMBUSH.get(), 1.0F, 1.0F);
        }
    }

    public void beginRetreat() {
        setStalkerState(State.RETREATING);
        returnCooldown = RETURN_COOLDOWN;
        attack().cancel();
    }

    /**
     * Decrements on every call, so it must be called once per tick; the 400th call after
     * beginRetreat is the first to return true.
     */
    public boolean retreatOver() { return --returnCooldown <= 0; }

    // ── Tick ─────────────────────────────────────────────────────────────

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = this.m_5448_();

        // tick() advances the timed attack; damage is dealt only when it reports a hit this tick,
        // the target is alive and within reach plus 0.75, and the sound plays only if the damage
        // call succeeds.
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75) && this.m_7327_(target)) {
            this.m_5496_(ModSounds.STALKER_ATTACK.get(), 1.0F, 1.0F);
        }

        // Player-observation tracking for memory persistence.
        if (target instanceof Player p && p != remembered) {
            remembered = p;
            if (this.m_9236_() instanceof ServerLevel sl) StalkerMemory.get(sl.m_7654_()).recordEncounter(p.m_20148_(), this.m_9236_().m_46467_());
        }

        if (target != null && target.m_6084_() && EntitySelector.f_20406_.test(target)) {
            State s = getStalkerState();
            boolean staring = target instanceof Player viewer && ObservationUtil.isInView(viewer, this, ObservationUtil.IN_VIEW_DOT);
            if (staring && (s == State.WATCHING || s == State.STALKING)) {
                // observedTicks counts consecutive in-view ticks while WATCHING or STALKING; the
                // equality test records the stare once, on tick 60, and not again until the count
                // resets.
                if (++observedTicks == STARE_TO_REMEMBER && target instanceof Player stareTarget && this.m_9236_() instanceof ServerLevel sl)
                    StalkerMemory.get(sl.m_7654_()).recordStare(stareTarget.m_20148_(), this.m_9236_().m_46467_());
            } else observedTicks = 0;

            // attackTicks grows only while ATTACKING with a valid target; retreat starts at tick
            // 501, or earlier once health drops below max health times the threshold, e.g. below
            // 20 of 40 HP at boldness 0.
            if (s == State.ATTACKING) { attackTicks++;
                Player targetPlayer = target instanceof Player pl ? pl : null;
                if (this.m_21223_() < this.m_21233_() * retreatThreshold(targetPlayer) || attackTicks > MAX_ATTACK_TICKS) beginRetreat(); }
        } else if (getStalkerState() != State.RETREATING) setStalkerState(State.WATCHING);
    }

    // ── Damage → attack ──────────────────────────────────────────────────
    //
    // Being hurt by a player makes the Stalker stop watching and attack.

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Reacts only when the base call accepted the damage, on the server, while still alive,
        // and when the damage is credited to a player who passes the selector filter.
        if (hurt && !this.m_9236_().f_46443_ && this.m_6084_() && source.m_7639_() instanceof Player p
                && EntitySelector.f_20406_.test(p)) {
            // Projectile hits are remembered per player.
            if (source.m_7640_() instanceof Projectile && this.m_9236_() instanceof ServerLevel sl)
                StalkerMemory.get(sl.m_7654_()).recordRangedHit(p.m_20148_(), this.m_9236_().m_46467_());

            // Already attacking or retreating → don't restart the attack.
            State s = getStalkerState();
            // Leaps only when the attacking player is closer than 8 blocks, which keeps the leap's
            // horizontal speed at its 1.1 cap at most.
            if (s == State.WATCHING || s == State.STALKING || s == State.AMBUSHING)
                beginAttack(p, this.m_20270_(p) < 8.0F);
        }
        return hurt;
    }

    /** Alert hook: targets the alerting player unless retreating. */
    @Override
    public void onAlerted(Player player) { if (getStalkerState() != State.RETREATING) this.m_6710_(player); }

    // Eye height at 90% of the hitbox height.
    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.90F; }

    @Override protected SoundEvent stepSound() { return ModSounds.STALKER_STEP.get(); }

    // Ambient sound only when not stalking or ambushing.
    @Override protected SoundEvent m_7515_() {
        return getStalkerState() == State.STALKING || getStalkerState() == State.AMBUSHING ? null : ModSounds.STALKER_AMBIENT.get();
    }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.STALKER_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.STALKER_DEATH.get(); }

    // ── Animation ────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Separate controllers let movement loops, triggered action clips and hurt clips blend
        // independently; the numbers are transition times in ticks.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate)
                .setSoundKeyframeHandler(this::onSoundKeyframe));
        // The controller name action and the keys ANIM_AMBUSH and ANIM_ATTACK must match the
        // triggerAnim calls in beginAttack and the melee goal.
        controllers.add(new AnimationController<>(this, "action", 2, this::triggeredOnly)
                .receiveTriggeredAnimations().triggerableAnim(ANIM_AMBUSH, AMBUSH).triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly)
                .receiveTriggeredAnimations().triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<StalkerEntity> state) {
        // Death overrides every state, and DEATH plays once and holds its final frame.
        if (this.m_21224_()) return state.setAndContinue(DEATH);
        State s = getStalkerState();
        // Moving uses RUN while ATTACKING or RETREATING and CROUCH_WALK otherwise, including
        // AMBUSHING; standing still shows STARE only in WATCHING.
        if (state.isMoving()) return state.setAndContinue(s == State.ATTACKING || s == State.RETREATING ? RUN : CROUCH_WALK);
        return state.setAndContinue(s == State.WATCHING ? STARE : IDLE);
    }
}
