package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Rot Hounds hunt in packs. Hounds within {@link #PACK_RANGE} of each other
 * share targets, circle the prey on a ring and take turns charging in. A hound
 * left alone below half health retreats, and the survivors go into a frenzy
 * when a pack-mate dies.
 */
public class RotHoundEntity extends HorrorMonster {

    /** Triggerable animation names. */
    public static final String ANIM_HOWL = "howl";
    public static final String ANIM_BITE = "bite";

    /** Pack-mates coordinate within this radius. */
    public static final double PACK_RANGE = 24.0;
    /** Orbit radius while circling. */
    public static final double RING_RADIUS = 6.0;

    /** Longest a charge lasts before the hound rejoins the ring. */
    private static final int MAX_CHARGE_TICKS = 80;
    /** Frenzy length after a pack-mate dies. */
    private static final int FRENZY_TICKS = 120;

    /**
     * States are stored by ordinal, so reordering or inserting constants changes what stored ids
     * mean.
     */
    public enum State {
        /** No prey in sight — patrol, idle howl. */
        PROWLING,
        /** Holding a slot on the ring around the prey. */
        CIRCLING,
        /** Committed dash at the prey. */
        CHARGING,
        /** Nearly dead alone — flee until the threat is gone, far away, or time runs out. */
        RETREATING;

        /** Falls back to PROWLING for an unknown id. */
        public static State byId(int id) {
            State[] values = values();
            // Any id outside the constant range reads as PROWLING rather than throwing.
            return id >= 0 && id < values.length ? values[id] : PROWLING;
        }
    }

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.rot_hound.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.rot_hound.walk");
    private static final RawAnimation STALK = RawAnimation.begin().thenLoop("animation.rot_hound.stalk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.rot_hound.run");
    private static final RawAnimation HOWL = RawAnimation.begin().thenPlay("animation.rot_hound.howl");
    private static final RawAnimation BITE = RawAnimation.begin().thenPlay("animation.rot_hound.bite");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.rot_hound.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.rot_hound.death");

    /** The bite, created lazily. */
    private TimedAttack attack;

    /** Ticks spent in the current state — times out charges and retreats. */
    private int stateTicks;
    /** Ticks before the hound may start another charge. */
    private int chargeCooldown = 40;
    private int frenzyTicks;
    private int repathDelay;
    /**
     * Starts above zero so a freshly spawned hound cannot howl for its first 200 ticks.
     */
    private int howlCooldown = 200;
    /** Whether the bite swing is already in flight this charge. */
    private boolean swung;

    public RotHoundEntity(EntityType<? extends RotHoundEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 6;
    }

    /** The bite. */
    private TimedAttack attack() {
        if (attack == null) attack = new TimedAttack(12, 5, 8, 1.5);
        return attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 18.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    public static boolean checkHoundSpawnRules(EntityType<RotHoundEntity> type,
                                               ServerLevelAccessor level, MobSpawnType reason, BlockPos pos,
                                               RandomSource random) {
        return Monster.m_219013_(type, level, reason, pos, random);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Random strolling is allowed only while prowling so it never fights the ring or charge
        // paths.
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.7) {
            @Override
            public boolean m_8036_() {
                return getHoundState() == State.PROWLING && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Being hurt alerts nearby hounds as well.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(RotHoundEntity.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** The hound's coordination state — also drives its gait animation. */
    public State getHoundState() {
        return State.byId(stateId());
    }

    private void setHoundState(State state) {
        setStateId(state.ordinal());
        // Every transition restarts the state timer and clears the swing flag. The charge and
        // retreat timeouts rely on this.
        stateTicks = 0;
        swung = false;
    }

    /** Pack-mates within coordination range, sorted by id so the ring is stable. */
    public List<RotHoundEntity> pack() {
        List<RotHoundEntity> pack = this.m_9236_().m_6443_(RotHoundEntity.class,
                this.m_20191_().m_82400_(PACK_RANGE), LivingEntity::m_6084_);
        // Sorting by id keeps each hound's slot index stable from tick to tick. The list includes
        // this hound itself.
        pack.sort(Comparator.comparingInt(Entity::m_19879_));
        return pack;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        stateTicks++;
        if (chargeCooldown > 0) chargeCooldown--;
        if (frenzyTicks > 0) frenzyTicks--;
        if (howlCooldown > 0) howlCooldown--;

        // A bite in progress lands whatever the current state.
        LivingEntity target = this.m_5448_();
        // tick() must stay first in this chain so the bite timer advances every tick. Because it
        // runs before any state handling, a bite started during a charge still lands after the
        // hound has switched to circling or retreating.
        if (attack().tick()
                && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75)
                && this.m_7327_(target)) {
            // The effect lasts 200 ticks (10 seconds) at amplifier 0, and only when the hit
            // succeeds.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19612_, 200, 0), this);
            this.m_5496_(ModSounds.ROT_HOUND_BITE.get(), 1.0F, 1.0F);
        }

        boolean hasPrey = target != null && target.m_6084_()
                && EntitySelector.f_20406_.test(target);
        State state = getHoundState();

        // A retreating hound ignores everything else, prey or no prey.
        if (state == State.RETREATING) {
            tickRetreat(target);
            return;
        }

        if (!hasPrey) {
            // Losing prey also drops a charge or a circle. The guard avoids resetting stateTicks
            // every tick while already prowling.
            if (state != State.PROWLING) setHoundState(State.PROWLING);
            // Occasional howl at night.
            if (howlCooldown <= 0 && !this.m_9236_().m_46461_() && this.f_19796_.m_188503_(1200) == 0) {
                howl();
            }
            return;
        }

        List<RotHoundEntity> pack = pack();

        // Share targets: once a second, idle pack-mates take on this hound's prey.
        if (this.f_19797_ % 20 == 0) {
            // Mates that already have a target keep it. Retreating mates are skipped so they are
            // not pulled back into the fight.
            for (RotHoundEntity mate : pack) {
                if (mate != this && mate.m_5448_() == null
                        && mate.getHoundState() != State.RETREATING) {
                    mate.m_6710_(target);
                }
            }
        }

        // Panic: last one standing and below half health — run.
        if (pack.size() == 1 && this.m_21223_() < this.m_21233_() * 0.5F) {
            setHoundState(State.RETREATING);
            return;
        }

        // A hound that just gained prey starts circling on this same tick.
        if (state == State.PROWLING) {
            setHoundState(State.CIRCLING);
            state = State.CIRCLING;
        }

        if (state == State.CHARGING) {
            tickCharge(target);
        } else {
            tickCircle(target, pack);
        }
    }

    /** Holds this hound's spot on the ring until it commits to a charge. */
    private void tickCircle(LivingEntity target, List<RotHoundEntity> pack) {
        // Ring slots follow the id-sorted order of the hounds hunting this target.
        List<RotHoundEntity> hunting = pack.stream()
                .filter(h -> h.m_5448_() == target).toList();
        boolean someoneCharging = hunting.stream()
                .anyMatch(h -> h != this && h.getHoundState() == State.CHARGING);

        // Commit when frenzied, or on a 1-in-30 roll once the cooldown is over
        // and no other hound is charging.
        if (frenzyTicks > 0
                || !someoneCharging && chargeCooldown <= 0 && this.f_19796_.m_188503_(30) == 0) {
            setHoundState(State.CHARGING);
            this.m_5496_(ModSounds.ROT_HOUND_SNARL.get(), 1.0F, 1.0F);
            return;
        }

        // Hunting always contains this hound because it is hunting this target; the max only
        // guards indexOf's -1. Example: three hunters, slot 1 sits 2π/3 ≈ 2.09 rad round the ring.
        int slot = Math.max(0, hunting.indexOf(this));
        int n = Math.max(1, hunting.size());
        // The ring slowly rotates with world time.
        double angle = this.m_9236_().m_46467_() * 0.012 + (Math.PI * 2 * slot) / n;
        Vec3 spot = target.m_20182_().m_82520_(Math.cos(angle) * RING_RADIUS, 0, Math.sin(angle) * RING_RADIUS);
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // repathDelay is shared by all states. A fresh path is requested every 10 ticks while
        // circling, every 4 while charging and every 20 while retreating.
        if (--repathDelay <= 0) {
            repathDelay = 10;
            // A stray far from its spot closes the gap faster.
            this.m_21573_().m_26519_(spot.f_82479_, spot.f_82480_, spot.f_82481_, this.m_20238_(spot) > 16 ? 1.1 : 0.7);
        }
    }

    /** The dash: straight at the prey until the bite lands or the charge times out. */
    private void tickCharge(LivingEntity target) {
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--repathDelay <= 0) {
            repathDelay = 4;
            this.m_21573_().m_5624_(target, 1.5);
        }
        // Start the bite when in reach with a clear line of sight.
        if (attack().ready()
                && attack().inReach(this, target, 0.0)
                && this.m_142582_(target)) {
            attack().start();
            swung = true;
            triggerAnim("action", ANIM_BITE);
        }

        boolean bitten = swung && !attack().isActive();
        // Parsed as (bitten && not frenzied) || timed out. While frenzied, a finished bite does
        // not end the charge, so only the timeout does. stateTicks counts from entering CHARGING,
        // so the charge lasts at most 81 ticks.
        if (bitten && frenzyTicks <= 0 || stateTicks > MAX_CHARGE_TICKS) {
            swung = false;
            setHoundState(State.CIRCLING);
            // Stagger the next charge.
            chargeCooldown = 80 + this.f_19796_.m_188503_(60);
        }
    }

    private void tickRetreat(LivingEntity threat) {
        // Clearing the target sends the hound back to prowling without prey. A retreat lasts at
        // most 301 ticks.
        if (threat == null || this.m_20270_(threat) > 28 || stateTicks > 300) {
            // The threat is gone, far away, or the retreat timed out.
            this.m_6710_(null);
            setHoundState(State.PROWLING);
            return;
        }
        if (--repathDelay <= 0 || this.m_21573_().m_26571_()) {
            repathDelay = 20;
            // When no position is found, the hound keeps its current path and tries again after
            // the delay.
            Vec3 away = DefaultRandomPos.m_148407_(this, 20, 7, threat.m_20182_());
            if (away != null) this.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.5);
        }
    }

    /** Plays the howl animation and a loud howl sound. */
    public void howl() {
        // Frenzy only howls when this cooldown is over, so repeated frenzies within 400 ticks stay
        // silent.
        howlCooldown = 400;
        triggerAnim("action", ANIM_HOWL);
        // Pitch varies between 0.9 and 1.1.
        this.m_5496_(ModSounds.ROT_HOUND_HOWL.get(), 2.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    /** Whether the hound is currently frenzied. */
    public boolean isFrenzied() {
        return frenzyTicks > 0;
    }

    /** Enter a frenzy; howls if the howl is off cooldown. */
    public void frenzy() {
        frenzyTicks = FRENZY_TICKS;
        if (howlCooldown <= 0) howl();
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Frenzy is spread only on the logical server.
        if (this.m_9236_().f_46443_) return;
        // Pack-mates that are hunting go into a frenzy.
        for (RotHoundEntity mate : pack()) {
            // Only mates that currently have a target go into a frenzy. The dying hound itself is
            // excluded.
            if (mate != this && mate.m_5448_() != null) {
                mate.frenzy();
            }
        }
    }

    @Override
    public boolean tracksHead() {
        return false;
    }

    // --- Sound ---------------------------------------------------------------

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.ROT_HOUND_STEP.get();
    }

    /** Ambient sound while prowling, a snarl otherwise. */
    @Override
    protected SoundEvent m_7515_() {
        return getHoundState() == State.PROWLING
                ? ModSounds.ROT_HOUND_AMBIENT.get()
                : ModSounds.ROT_HOUND_SNARL.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.ROT_HOUND_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ROT_HOUND_DEATH.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_HOWL, HOWL)
                .triggerableAnim(ANIM_BITE, BITE));
        controllers.add(new AnimationController<>(this, "hurt", 1, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<RotHoundEntity> state) {
        // This is checked before movement so a dead hound holds its death pose even while still
        // sliding.
        if (this.m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        if (!state.isMoving()) {
            return state.setAndContinue(IDLE);
        }
        // Gait shows where the hound is in its decision cycle.
        return state.setAndContinue(switch (getHoundState()) {
            case CIRCLING -> STALK;
            case CHARGING, RETREATING -> RUN;
            case PROWLING -> WALK;
        });
    }
}
