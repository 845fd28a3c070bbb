/*
 * Runs a monster that poses as a cow or sheep and moves between four behaviour states, each of
 * which sets its goals, hitbox, sounds and animations. Each server tick first advances the shared
 * timed attack and then runs the handler for the current state. State changes happen in reveal,
 * startFleeing, tryRedisguise and the REVEALING countdown in the tick. The state id, the variant
 * and the grazing flag live in synced entity data, so the client picks its hitbox, sounds and
 * clips from the same values the server sets.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.ai.SkinwalkerFleeGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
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
 * A predator wearing a cow or sheep skin. It wanders and grazes like
 * livestock until a player attacks it, comes too close, or turns away
 * while nearby.
 *
 * <p>State is kept on the server and mirrored to the client via the synced
 * state id (base class): DISGUISED -> REVEALING (holds still for
 * REVEAL_TICKS) -> HUNTING -> FLEEING (target lost, hunt timed out or below
 * 35% HP) -> DISGUISED again once unobserved.
 */
public class SkinwalkerEntity extends HorrorMonster {
    // ---- state machine -------------------------------------------------

    public enum State {
        DISGUISED, REVEALING, HUNTING, FLEEING;

        /**
         * Maps a synced id back to a state; an id outside 0..3, such as -1 or 7, falls back to
         * DISGUISED instead of throwing.
         */
        public static State byId(int id) {
            State[] values = values();
            return id >= 0 && id < values.length ? values[id] : DISGUISED;
        }
    }

    /**
     * 40 ticks, two seconds at 20 ticks per second, spent standing still in REVEALING.
     */
    public static final int REVEAL_TICKS = 2 * 20;

    /**
     * Radius in blocks of the nearest-player search that the disguised tick makes once per second.
     */
    private static final double TRIGGER_RANGE = 7.0;
    /**
     * A player at or inside this distance always triggers a reveal, wherever they look.
     */
    private static final double TOO_CLOSE = 2.5;
    /**
     * 800 ticks, 40 seconds; a hunt that runs longer turns into fleeing.
     */
    private static final int MAX_HUNT_TICKS = 40 * 20;
    /**
     * Squared to 576 in tryRedisguise so it can be compared with squared distances.
     */
    private static final double REDISGUISE_DISTANCE = 24.0;

    // ---- animal skins ----------------------------------------------------

    public enum Variant {
        COW, SHEEP
    }

    /**
     * Hitbox used only while DISGUISED with the cow skin; the other states use the base class
     * size.
     */
    private static final EntityDimensions COW_SIZE = EntityDimensions.m_20395_(0.9F, 1.4F);

    private static final EntityDimensions SHEEP_SIZE = EntityDimensions.m_20395_(0.9F, 1.3F);

    // ---- animations ----------------------------------------------------

    public static final String ANIM_ATTACK = "attack";

    private static final RawAnimation ANIMAL_IDLE = RawAnimation.begin().thenLoop("animation.skinwalker.animal_idle");

    private static final RawAnimation ANIMAL_GRAZE = RawAnimation.begin().thenLoop("animation.skinwalker.animal_graze");

    private static final RawAnimation ANIMAL_WALK = RawAnimation.begin().thenLoop("animation.skinwalker.animal_walk");

    private static final RawAnimation ANIMAL_DEATH = RawAnimation.begin()
            .thenPlayAndHold("animation.skinwalker.animal_death");

    /**
     * Plays the reveal clip once and then loops the upright idle, so the pose holds for the rest
     * of REVEALING.
     */
    private static final RawAnimation REVEAL = RawAnimation.begin().thenPlay("animation.skinwalker.reveal")
            .thenLoop("animation.skinwalker.idle");

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.skinwalker.idle");

    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.skinwalker.walk");

    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.skinwalker.run");

    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.skinwalker.attack");

    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.skinwalker.hurt");

    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.skinwalker.death");

    // ---- synced state ----------------------------------------------------

    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData
            .m_135353_(SkinwalkerEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Set only on the server, in reveal and tickDisguised; the client reads it to choose the graze
     * clip.
     */
    private static final EntityDataAccessor<Boolean> DATA_GRAZING = SynchedEntityData
            .m_135353_(SkinwalkerEntity.class, EntityDataSerializers.f_135035_);

    // ---- server-only state ------------------------------------------------

    private TimedAttack attack;

    /**
     * Countdown for REVEALING, set to REVEAL_TICKS by reveal and lowered once per server tick.
     */
    private int phaseTicks;

    /**
     * Counts up from 0 each time HUNTING begins.
     */
    private int huntTicks;

    /**
     * Counts up while FLEEING and is reset by startFleeing; from 600 on, tryRedisguise ignores
     * nearby players.
     */
    private int fleeTicks;

    /**
     * Remaining grazing ticks; zero means the disguise is not grazing.
     */
    private int grazeTicks;

    public SkinwalkerEntity(EntityType<? extends SkinwalkerEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 15;
        this.m_274367_(1.0F);
        // The same size refresh that setVariant and onStateSynced use, so the hitbox matches state
        // and variant from the start.
        this.m_6210_();
    }

    /**
     * Created on the first call and then reused, so the melee goal, the tick and startFleeing all
     * share one attack timer.
     */
    private TimedAttack attack() {
        if (this.attack == null) {
            this.attack = new TimedAttack(14, 8, 14, 2.0);
        }
        return this.attack;
    }

    // ---- attributes ------------------------------------------------------

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 36.0).m_22268_(Attributes.f_22279_, 0.33)
                .m_22268_(Attributes.f_22281_, 8.0).m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    /**
     * Natural spawns need open sky and no other skinwalker within 64 blocks;
     * spawn eggs and commands skip those checks.
     */
    public static boolean checkSkinwalkerSpawnRules(EntityType<SkinwalkerEntity> type, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The standard monster check runs first, so spawn eggs and commands must still pass it;
        // only the sky and spacing checks are skipped for them.
        if (!Monster.m_219013_(type, level, reason, pos, random)) {
            return false;
        }
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND) {
            return true;
        }
        // Growing the one-block box at pos by 64 on each side gives a 129-block cube; any
        // skinwalker inside it blocks the spawn.
        return level.m_45527_(pos) && level.m_45976_(SkinwalkerEntity.class, new AABB(pos).m_82400_(64.0)).isEmpty();
    }

    // ---- state accessors --------------------------------------------------

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Variant ordinal 0 is COW, and grazing starts off.
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
        this.f_19804_.m_135372_(DATA_GRAZING, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Picks COW or SHEEP with equal chance; an entity loaded from a save later gets its stored
        // variant instead.
        this.setVariant(SkinwalkerEntity.Variant.values()[this.f_19796_.m_188503_(SkinwalkerEntity.Variant.values().length)]);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: floating comes before fleeing, and fleeing before melee.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SkinwalkerFleeGoal(this));
        // Melee runs only while HUNTING and fires the attack clip on the "action" controller when
        // it swings.
        this.f_21345_.m_25352_(2, new AnimatedMeleeGoal(this, this::attack, () -> this.getSkinwalkerState() == State.HUNTING, 1.5,
                () -> this.triggerAnim("action", ANIM_ATTACK)));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.55) {
            @Override
            public boolean m_8036_() {
                // Wandering is limited to the disguise and pauses while grazing, so a grazing
                // animal stays put along with the holdStill in tickDisguised.
                return SkinwalkerEntity.this.getSkinwalkerState() == State.DISGUISED
                        && !SkinwalkerEntity.this.isGrazing() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    public State getSkinwalkerState() {
        return State.byId(this.stateId());
    }

    /**
     * Stores the ordinal, so enum order must match byId; reordering State changes the meaning of
     * ids already synced.
     */
    private void setSkinwalkerState(State state) {
        this.setStateId(state.ordinal());
    }

    public Variant getVariant() {
        // Clamps an out-of-range index to COW.
        int index = this.f_19804_.m_135370_(DATA_VARIANT);
        return index >= 0 && index < Variant.values().length ? Variant.values()[index] : Variant.COW;
    }

    public void setVariant(Variant variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, variant.ordinal());
        // The size is refreshed after every variant change because the disguised hitbox depends on
        // the variant.
        this.m_6210_();
    }

    public boolean isGrazing() {
        return this.f_19804_.m_135370_(DATA_GRAZING);
    }

    /** True while the animal disguise is worn. */
    public boolean wearsSkin() {
        return this.getSkinwalkerState() == State.DISGUISED;
    }

    @Override
    protected void onStateSynced() {
        // The client learns of state changes only through the synced id; refreshing here lets the
        // hitbox switch between animal and upright size on both sides.
        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        if (this.getSkinwalkerState() == State.DISGUISED) {
            return this.getVariant() == Variant.SHEEP ? SHEEP_SIZE : COW_SIZE;
        }
        return super.m_6972_(pose);
    }

    // ---- state transitions --------------------------------------------------

    /** Drops the disguise, targets the victim and holds still for REVEAL_TICKS. */
    public void reveal(LivingEntity victim) {
        // Only a living, disguised skinwalker can reveal, so repeated triggers while REVEALING or
        // HUNTING never restart the countdown.
        if (this.getSkinwalkerState() != State.DISGUISED || this.m_21224_()) {
            return;
        }
        // The target is set first so the REVEALING branch of the tick can turn the head toward it.
        this.m_6710_(victim);
        this.f_19804_.m_135381_(DATA_GRAZING, false);
        this.setSkinwalkerState(State.REVEALING);
        this.phaseTicks = REVEAL_TICKS;
        this.holdStill();
        this.m_5496_(ModSounds.SKINWALKER_REVEAL.get(), 1.0F, 1.0F);
    }

    /**
     * Entered from the HUNTING tick; cancelling the attack stops a swing that is already wound up
     * from landing during the escape.
     */
    public void startFleeing() {
        this.setSkinwalkerState(State.FLEEING);
        this.fleeTicks = 0;
        this.attack().cancel();
    }

    /**
     * While fleeing, takes on a new animal skin once no player is near (or the
     * flight has lasted long enough) and no player is watching.
     */
    public boolean tryRedisguise() {
        if (this.getSkinwalkerState() != State.FLEEING) {
            return false;
        }
        for (Player player : this.m_9236_().m_6907_()) {
            // Any player inside 24 blocks blocks the swap until fleeTicks reaches 600: a player 20
            // blocks away (400 < 576) blocks it at 599 but not at 600.
            if (player.m_20280_(this) < REDISGUISE_DISTANCE * REDISGUISE_DISTANCE && this.fleeTicks < 30 * 20) {
                return false;
            }
        }
        // Any player within 64 blocks who has the entity in view also blocks it, so the swap is
        // never seen.
        if (ObservationUtil.isObservedByAnyPlayer(this, 64.0, ObservationUtil.IN_VIEW_DOT)) {
            return false;
        }
        // Clears the target and rolls a new skin, which may be the same animal as before.
        this.m_6710_(null);
        this.setVariant(SkinwalkerEntity.Variant.values()[this.f_19796_.m_188503_(SkinwalkerEntity.Variant.values().length)]);
        this.setSkinwalkerState(State.DISGUISED);
        // Heals by half of the maximum that the 35% flee threshold is measured against.
        this.m_5634_(this.m_21233_() * 0.5F);
        // Particles are sent only from a server level, six of them about 0.8 blocks above the
        // feet.
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                    6, 0.3, 0.3, 0.3, 0.01);
        }
        return true;
    }

    // ---- server tick ----------------------------------------------------------

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = this.m_5448_();
        // tick() is called first in the condition, so the timer advances every tick even with no
        // target. A hit needs a live target in reach with a 0.75 margin, and the sound plays only
        // if the hit succeeds.
        if (this.attack().tick() && target != null && target.m_6084_()
                && this.attack().inReach(this, target, 0.75) && this.m_7327_(target)) {
            this.m_5496_(ModSounds.SKINWALKER_ATTACK.get(), 1.0F, 1.0F);
        }
        switch (this.getSkinwalkerState()) {
            case DISGUISED -> this.tickDisguised();
            case REVEALING -> {
                // Holding still on every tick, not only in reveal, keeps other movement from
                // shifting it during the two seconds.
                this.holdStill();
                if (target != null) {
                    this.m_21563_().m_24960_(target, 30.0F, 30.0F);
                }
                // Pre-decrement: from 40 the count hits 0 on the 40th tick, and HUNTING then
                // starts with huntTicks reset.
                if (--this.phaseTicks <= 0) {
                    this.setSkinwalkerState(State.HUNTING);
                    this.huntTicks = 0;
                }
            }
            case HUNTING -> {
                this.huntTicks++;
                // A target that is null, dead or rejected by the EntitySelector filter counts as
                // lost.
                boolean lost = target == null || !target.m_6084_() || !EntitySelector.f_20406_.test(target);
                // Fleeing also starts on hunt tick 801 or when health falls under 35% of max, for
                // example under 14 with a max of 40.
                if (lost || this.huntTicks > MAX_HUNT_TICKS
                        || this.m_21223_() < this.m_21233_() * 0.35F) {
                    this.startFleeing();
                }
            }
            // Only counts here; tryRedisguise handles the return to DISGUISED.
            case FLEEING -> this.fleeTicks++;
            default -> {
            }
        }
    }

    private void tickDisguised() {
        // While grazing it counts down and holds still, clearing the flag on the tick the count
        // reaches 0.
        if (this.grazeTicks > 0) {
            if (--this.grazeTicks == 0) {
                this.f_19804_.m_135381_(DATA_GRAZING, false);
            }
            this.holdStill();
        } else if (this.f_19796_.m_188503_(400) == 0) {
            this.grazeTicks = 60 + this.f_19796_.m_188503_(100);
            this.f_19804_.m_135381_(DATA_GRAZING, true);
        }
        // The player check runs only when the tick count is a multiple of 20, once per second;
        // grazing above still runs every tick.
        if (this.f_19797_ % 20 != 0) {
            return;
        }
        Player nearest = this.m_9236_().m_45930_(this, TRIGGER_RANGE);
        if (nearest == null || !EntitySelector.f_20406_.test(nearest)) {
            return;
        }
        // Turned away means the entity is outside the player's view as judged by IN_VIEW_DOT.
        boolean turnedAway = !ObservationUtil.isInView(nearest, this, ObservationUtil.IN_VIEW_DOT);
        // A close player always triggers a reveal; a turned-away one within 7 blocks does so with
        // the configured chance per check, so with 0.1 about one reveal per ten seconds of looking
        // away.
        if (this.m_20270_(nearest) <= TOO_CLOSE
                || (turnedAway && this.f_19796_.m_188500_() < HorrorConfig.SKINWALKER_REVEAL_CHANCE.get())) {
            this.reveal(nearest);
        }
    }

    // ---- reactions --------------------------------------------------------------

    @Override
    public void onAlerted(Player player) {
        // Only a disguised skinwalker reacts; other states ignore the alert.
        if (this.getSkinwalkerState() == State.DISGUISED) {
            this.reveal(player);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Reactions follow only damage the superclass applied, on the server, while still alive,
        // from a living attacker that passes the filter.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().f_46443_ && this.m_6084_()
                && source.m_7639_() instanceof LivingEntity attacker && EntitySelector.f_20406_.test(attacker)) {
            // A disguised one reveals at its attacker and a hunting one switches target to it;
            // REVEALING and FLEEING keep their current target.
            if (this.getSkinwalkerState() == State.DISGUISED) {
                this.reveal(attacker);
            } else if (this.getSkinwalkerState() == State.HUNTING) {
                this.m_6710_(attacker);
            }
        }
        return hurt;
    }

    /** Disguised and revealing skinwalkers also block one-shots. */
    @Override
    protected boolean blocksOneShots() {
        State skinwalkerState = this.getSkinwalkerState();
        // Adds the two pre-hunt states to whatever the base class already blocks.
        return super.blocksOneShots() || skinwalkerState == State.DISGUISED || skinwalkerState == State.REVEALING;
    }

    /** Head tracking only while hunting or fleeing. */
    @Override
    public boolean tracksHead() {
        State skinwalkerState = this.getSkinwalkerState();
        return super.tracksHead() && (skinwalkerState == State.HUNTING || skinwalkerState == State.FLEEING);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eyes sit at 85% of height: a disguised cow at 1.4 gives 1.19, a sheep at 1.3 gives
        // 1.105.
        return dimensions.f_20378_ * 0.85F;
    }

    // ---- persistence ---------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved by name rather than ordinal, so saves stay valid if the enum is reordered.
        tag.m_128359_("Variant", this.getVariant().name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        try {
            // An unknown or absent name makes valueOf throw, and the catch falls back to COW.
            this.setVariant(SkinwalkerEntity.Variant.valueOf(tag.m_128461_("Variant")));
        } catch (IllegalArgumentException ignored) {
            this.setVariant(SkinwalkerEntity.Variant.COW);
        }
    }

    // ---- sounds ----------------------------------------------------------------------

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.SKINWALKER_STEP.get();
    }

    @Override
    protected SoundEvent keyframeSound(String effect) {
        if ("animal_step".equals(effect)) {
            // The "animal_step" keyframe plays the vanilla sheep or cow step to match the skin;
            // other effects go to the base class.
            return this.getVariant() == Variant.SHEEP ? SoundEvents.f_12345_ : SoundEvents.f_11834_;
        }
        return super.keyframeSound(effect);
    }

    @Override
    protected SoundEvent m_7515_() {
        if (this.getSkinwalkerState() == State.DISGUISED) {
            // While disguised it plays the matching vanilla animal ambient sound.
            return this.getVariant() == Variant.SHEEP ? SoundEvents.f_12341_ : SoundEvents.f_11830_;
        }
        return ModSounds.SKINWALKER_AMBIENT.get();
    }

    @Override
    public float m_6100_() {
        // while disguised the animal sounds are pitched low
        return this.getSkinwalkerState() == State.DISGUISED
                ? 0.78F + this.f_19796_.m_188501_() * 0.05F : super.m_6100_();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.SKINWALKER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.SKINWALKER_DEATH.get();
    }

    // ---- animation -----------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement blends over 5 ticks and forwards sound keyframes; "action" and "hurt" play only
        // triggered clips, and the melee goal triggers "attack" on "action".
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate)
                .setSoundKeyframeHandler(event -> this.onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2, event -> triggeredOnly(event))
                .receiveTriggeredAnimations().triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, event -> triggeredOnly(event))
                .receiveTriggeredAnimations().triggerableAnim("hurt", HURT));
    }

    /**
     * Dying is checked before the state, and the death clip depends on whether the skin was still
     * on.
     */
    private PlayState movementPredicate(AnimationState<SkinwalkerEntity> state) {
        State skinwalkerState = this.getSkinwalkerState();
        if (this.m_21224_()) {
            return state.setAndContinue(skinwalkerState == State.DISGUISED ? ANIMAL_DEATH : DEATH);
        }
        return state.setAndContinue(switch (skinwalkerState) {
            case DISGUISED -> state.isMoving() ? ANIMAL_WALK
                    : this.isGrazing() ? ANIMAL_GRAZE : ANIMAL_IDLE;
            case REVEALING -> REVEAL;
            // A limb swing above 0.5 picks the run clip over walk; the switch covers every state,
            // so no default is needed.
            case HUNTING, FLEEING -> state.isMoving() ? (state.getLimbSwingAmount() > 0.5F ? RUN : WALK) : IDLE;
        });
    }
}
