/*
 * Runs a monster that hangs beneath a block, falls, and then fights or roams on the floor, with
 * its current phase kept as an id through the base class's stateId and setStateId. At spawn,
 * m_6518_ searches upward for an anchor; if one is found, hangFrom pins the entity below it, and
 * if not, the entity starts WANDERING. Each call of m_8024_ advances stateTicks and the notice
 * cooldown, runs the timed attack, then acts on the state: tickHanging watches the nearest player
 * and may call drop, DROPPING waits for a timer and m_20096_, and HUNTING and WANDERING switch on
 * whether a living target exists. Goals, pushing, sounds and the animation controllers all read
 * the same state.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.jumpscare.Jumpscares;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Hanging Man. It hangs below an anchor block, drops when a player walks underneath it, when
 * it is hurt or when it is alerted, and then hunts on the floor.
 * <p>
 * Quirks: while hanging it slowly turns toward a nearby player who is not looking at it, cannot be
 * pushed, does not push others and does not despawn.
 */
public class HangingManEntity extends HorrorMonster {
    /**
     * Keys for the triggerable animations registered on the "action" controller; every triggerAnim
     * call must pass one of these exact strings.
     */
    public static final String ANIM_NOTICE = "notice";
    public static final String ANIM_DROP = "drop";
    public static final String ANIM_ATTACK = "attack";

    /**
     * Each constant's ordinal is the stored and synced id (setStateId(state.ordinal()) and byId),
     * so reordering the constants changes what saved HangingState values mean.
     */
    public enum State {
        /** Hanging below its anchor block, watching. */
        HANGING,
        /** Falling from the anchor; held still for a short window. */
        DROPPING,
        /** On the floor, actively attacking. */
        HUNTING,
        /** On the floor with no target, wandering. */
        WANDERING;

        /**
         * An id outside 0..3, such as a corrupt saved value, maps to WANDERING instead of
         * throwing.
         */
        public static State byId(int id) {
            State[] values = values();
            return id >= 0 && id < values.length ? values[id] : WANDERING;
        }
    }

    /** Distance below the anchor block its feet hang at. */
    public static final double ROPE_TOP = 4.0;

    /**
     * Minimum stateTicks in DROPPING before leaving it, and even then only once m_20096_ returns
     * true.
     */
    private static final int DROP_TICKS = 24;
    /**
     * findAnchor scans dy from 0 to MAX_GAP inclusive, and the first non-air block must sit at dy
     * of at least MIN_GAP. A block at dy 3 gives null, one at dy 6 gives an anchor, and all air up
     * to dy 10 gives null.
     */
    private static final int MIN_GAP = 4;
    private static final int MAX_GAP = 10;

    /**
     * Looped clips (HANG, IDLE, WALK, RUN) repeat, the thenPlay clips run once per trigger, and
     * DEATH holds its last frame.
     */
    private static final RawAnimation HANG = RawAnimation.begin().thenLoop("animation.hanging_man.hang");
    private static final RawAnimation NOTICE = RawAnimation.begin().thenPlay("animation.hanging_man.notice");
    private static final RawAnimation DROP = RawAnimation.begin().thenPlay("animation.hanging_man.drop");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.hanging_man.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.hanging_man.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.hanging_man.run");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.hanging_man.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.hanging_man.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.hanging_man.death");

    /**
     * Created lazily by attack(); read it through that method rather than directly.
     */
    private TimedAttack attack;

    /**
     * Null when no anchor was found, after drop, or when a load finds no saved anchor; tickHanging
     * then skips the anchor checks and repositioning.
     */
    @Nullable
    private BlockPos anchor;
    /**
     * Counts m_8024_ calls since the last setHangingState, which resets it to 0.
     */
    private int stateTicks;
    /**
     * Set to 200 when the notice cue plays and lowered by one per m_8024_ call, so the cue repeats
     * at most once per 200 calls.
     */
    private int noticeCooldown;

    public HangingManEntity(EntityType<? extends HangingManEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
    }

    /**
     * One instance is built on first use and reused; m_8099_ hands this method reference to
     * AnimatedMeleeGoal, so the goal and m_8024_ share the same attack timing.
     */
    private TimedAttack attack() {
        if (attack == null) {
            attack = new TimedAttack(16, 8, 12, 1.9);
        }
        return attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 34.0)
                .m_22268_(Attributes.f_22279_, 0.27)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    /** Needs an anchor above the spot and no other Hanging Man within 32 blocks. */
    public static boolean checkHangingManSpawnRules(EntityType<HangingManEntity> type, ServerLevelAccessor level,
                                                    MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The base monster spawn rule is checked first, and its failure skips the anchor search
        // and the area query.
        if (!Monster.m_219013_(type, level, reason, pos, random)) {
            return false;
        }
        return findAnchor(level, pos) != null
                && level.m_45976_(HangingManEntity.class, new AABB(pos).m_82400_(32.0)).isEmpty();
    }

    @Nullable
    public static BlockPos findAnchor(BlockGetter level, BlockPos feet) {
        // One mutable cursor is reused, and only its y changes per step. With feet at y 64,
        // positions y 64 through 74 are tested in order.
        BlockPos.MutableBlockPos p = feet.m_122032_();
        for (int dy = 0; dy <= MAX_GAP; dy++) {
            p.m_142448_(feet.m_123342_() + dy);
            BlockState state = level.m_8055_(p);
            if (state.m_60795_()) {
                continue;
            }
            // The first non-air block above decides: it must be tagged or sturdy from below, and high enough.
            boolean hangable = state.m_204336_(BlockTags.f_13035_)
                    || state.m_204336_(BlockTags.f_13106_)
                    || state.m_60783_(level, p, Direction.DOWN);
            return hangable && dy >= MIN_GAP ? p.m_7949_() : null;
        }
        // Reached only when all MAX_GAP + 1 positions are air.
        return null;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The base initialisation runs first, and its result is returned unchanged.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        // The search starts at the entity's own block position, so the anchor must lie straight
        // above it.
        BlockPos anchorPos = findAnchor(level, m_20183_());
        if (anchorPos != null) {
            hangFrom(anchorPos);
        } else {
            // With no anchor, the entity starts on the floor and can stroll and target at once.
            setHangingState(State.WANDERING);
        }
        return result;
    }

    /** Begins the hang at the given anchor block. */
    public void hangFrom(BlockPos anchorBlock) {
        // The anchor is stored before the state changes, so the next tickHanging call can check
        // and re-pin against it. m_20242_ is passed true here and false in drop.
        this.anchor = anchorBlock;
        m_20242_(true);
        setHangingState(State.HANGING);
        // Centred under the anchor, ROPE_TOP blocks below it.
        m_7678_(anchorBlock.m_123341_() + 0.5,
                anchorBlock.m_123342_() - ROPE_TOP,
                anchorBlock.m_123343_() + 0.5, m_146908_(), 0.0F);
    }

    @Override
    protected void m_8099_() {
        // Melee runs only while HUNTING, and its callback fires the attack animation; stroll and
        // look-around are gated to WANDERING, so a hanging or falling entity never moves on its
        // own.
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(2, new AnimatedMeleeGoal(
                this, this::attack, () -> getHangingState() == State.HUNTING, 1.3,
                () -> triggerAnim("action", ANIM_ATTACK)));
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6) {
            @Override
            public boolean m_8036_() {
                return getHangingState() == State.WANDERING && super.m_8036_();
            }
        });
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return getHangingState() == State.WANDERING && super.m_8036_();
            }
        });

        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Players are ignored as targets while HANGING; a hanging entity gets a target only
        // through drop or HurtByTargetGoal.
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                p -> getHangingState() != State.HANGING));
    }

    // --- state ---

    public State getHangingState() {
        return State.byId(stateId());
    }

    private void setHangingState(State state) {
        // Resetting stateTicks here restarts the DROP_TICKS wait on every transition into
        // DROPPING.
        setStateId(state.ordinal());
        stateTicks = 0;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The counter and cooldown advance before the state dispatch, so DROPPING sees the updated
        // count on the same call.
        stateTicks++;
        if (noticeCooldown > 0) {
            noticeCooldown--;
        }
        LivingEntity target = m_5448_();

        // attack().tick() is evaluated on every call whatever the state; reach and the m_7327_ hit
        // are tried only when it returns true and the target lives.
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75) && m_7327_(target)) {
            // A landed hit also slows the target.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 50, 1), this);
            m_5496_(ModSounds.HANGING_MAN_ATTACK.get(), 1.0F, 1.0F);
        }

        switch (getHangingState()) {
            case HANGING -> tickHanging();
            case DROPPING -> {
                holdStill();
                // Both conditions are required. Landing at stateTicks 10 still waits until 24, and
                // reaching 24 in mid-air waits until m_20096_ turns true.
                if (stateTicks >= DROP_TICKS && m_20096_()) {
                    // The target is re-read here, since drop may have set one through m_6710_.
                    setHangingState(m_5448_() != null ? State.HUNTING : State.WANDERING);
                }
            }
            case HUNTING -> {
                // A lost or dead target returns the entity to WANDERING, and the next branch moves
                // it back to HUNTING once a living target appears.
                if (target == null || !target.m_6084_()) {
                    setHangingState(State.WANDERING);
                }
            }
            case WANDERING -> {
                if (target != null && target.m_6084_()) {
                    setHangingState(State.HUNTING);
                }
            }
        }
    }

    /**
     * Stays fixed below the anchor, turns toward a nearby player who is not looking at it, gives a
     * notice cue when a player comes close and drops when one walks underneath.
     */
    private void tickHanging() {
        // Velocity is zeroed and the position is re-pinned below the anchor on every call, so no
        // motion builds up while hanging.
        holdStill();
        m_20334_(0.0, 0.0, 0.0);
        if (anchor != null) {
            // If the anchor block is gone, it falls.
            if (!m_9236_().m_8055_(anchor).m_280296_() && !m_9236_().m_8055_(anchor).m_204336_(BlockTags.f_13035_)) {
                // Passing null lets go without a target, and the return skips the player checks
                // for this call.
                drop(null);
                return;
            }
            m_6034_(anchor.m_123341_() + 0.5, anchor.m_123342_() - ROPE_TOP, anchor.m_123343_() + 0.5);
        }

        // Only players within 16 blocks that pass EntitySelector.f_20406_ are considered; with
        // none, the entity just keeps hanging.
        Player nearest = m_9236_().m_5788_(m_20185_(), m_20186_(), m_20189_(), 16.0, EntitySelector.f_20406_);
        if (nearest == null) {
            return;
        }

        // Slowly turns toward the player only while not being looked at.
        if (!ObservationUtil.isInView(nearest, this, ObservationUtil.IN_VIEW_DOT)) {
            // The desired yaw is atan2(dz, dx) in degrees minus 90. For a player straight along +x
            // (dx 5, dz 0), that is 0 − 90 = −90, and m_14148_ moves the current yaw toward it
            // with a step argument of 1.5.
            float want = (float) (Mth.m_14136_(
                    nearest.m_20189_() - m_20189_(), nearest.m_20185_() - m_20185_()) * (180.0F / (float) Math.PI)) - 90.0F;
            float yaw = Mth.m_14148_(m_146908_(), want, 1.5F);
            m_146922_(yaw);
            m_5618_(yaw);
            m_5616_(yaw);
        }

        double dx = nearest.m_20185_() - m_20185_();
        double dz = nearest.m_20189_() - m_20189_();
        // Height is ignored here. For dx 3 and dz 4 the distance is 5, which is inside the notice
        // range of 10 but outside the drop range of 3.
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        if (horizontal < 10.0 && noticeCooldown <= 0) {
            noticeCooldown = 200;
            triggerAnim("action", ANIM_NOTICE);
            m_5496_(ModSounds.HANGING_MAN_NOTICE.get(), 1.0F, 1.0F);
        }

        // Drops when a player walks underneath it.
        if (horizontal < 3.0 && nearest.m_20186_() < m_20186_() + 1.0 && nearest.m_20186_() > m_20186_() - 8.0) {
            // The player's y must also lie between the entity's y − 8 and y + 1. With the entity
            // at 60, a player at 56 triggers the drop and one at 61 does not.
            drop(nearest);
        }
    }

    /** Lets go of the anchor. */
    public void drop(@Nullable LivingEntity at) {
        // The guard lets damage, alerts, anchor loss and tickHanging all call drop without
        // replaying the sound, animation and jumpscare.
        if (getHangingState() != State.HANGING) {
            return;
        }
        m_20242_(false);
        anchor = null;
        // The anchor is cleared and the state set before the cues, so later calls in the same tick
        // see DROPPING.
        setHangingState(State.DROPPING);
        triggerAnim("action", ANIM_DROP);
        m_5496_(ModSounds.HANGING_MAN_SNAP.get(), 1.2F, 1.0F);
        // Sends the HANGING_MAN jumpscare to players within 10 blocks of the entity.
        Jumpscares.sendNear(this, 10.0, Jumpscare.HANGING_MAN);
        if (at != null) {
            m_6710_(at);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The base damage runs first; drop follows only if damage was applied, the level's
        // f_46443_ flag is false and the entity is still alive.
        boolean hurt = super.m_6469_(source, amount);
        // Any damage taken while hanging makes it drop and target the attacker.
        if (hurt && !m_9236_().f_46443_ && m_6084_() && getHangingState() == State.HANGING) {
            // A non-living or missing source entity still causes the drop, just without a target.
            drop(source.m_7639_() instanceof LivingEntity l ? l : null);
        }
        return hurt;
    }

    @Override
    public void onAlerted(Player player) {
        // A hanging entity drops onto the alerting player; on the floor, an existing target is
        // kept and the player is only taken when there is none.
        if (getHangingState() == State.HANGING) {
            drop(player);
        } else if (m_5448_() == null) {
            m_6710_(player);
        }
    }

    // --- overrides ---

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Returns false for every distance and source.
        return false;
    }

    @Override
    public boolean m_6094_() {
        // Cannot be pushed while hanging.
        return getHangingState() != State.HANGING && super.m_6094_();
    }

    @Override
    protected void m_7324_(Entity entity) {
        // Does not push other entities while hanging.
        if (getHangingState() != State.HANGING) {
            super.m_7324_(entity);
        }
    }

    @Override
    public boolean m_6785_(double distance) {
        // Returns false while HANGING regardless of distance; in any other state the base rule
        // decides.
        return getHangingState() != State.HANGING && super.m_6785_(distance);
    }

    // --- state persistence ---

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The state is saved as its ordinal, and Anchor is written only when an anchor exists.
        tag.m_128405_("HangingState", stateId());
        if (anchor != null) {
            tag.m_128365_("Anchor", NbtUtils.m_129224_(anchor));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // setStateId is used instead of setHangingState, so a load leaves stateTicks untouched. A
        // tag without Anchor leaves the current field value in place.
        setStateId(tag.m_128451_("HangingState"));
        if (tag.m_128441_("Anchor")) {
            anchor = NbtUtils.m_129239_(tag.m_128469_("Anchor"));
        }
        // Re-derived from the loaded state, because the flag given to m_20242_ is not among the
        // values this class writes.
        m_20242_(getHangingState() == State.HANGING);
    }

    // --- sounds ---

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.HANGING_MAN_STEP.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Creaks while hanging instead of the usual ambient sound.
        return getHangingState() == State.HANGING
                ? ModSounds.HANGING_MAN_CREAK.get() : ModSounds.HANGING_MAN_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.HANGING_MAN_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.HANGING_MAN_DEATH.get();
    }

    @Override
    public boolean tracksHead() {
        // No head tracking while hanging; it turns its whole body instead.
        return super.tracksHead() && getHangingState() != State.HANGING;
    }

    // --- animation ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Three controllers run together: "movement" follows movementPredicate with a transition
        // of 5, while "action" and "hurt" only play animations triggered by key.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate)
                .setSoundKeyframeHandler(this::onSoundKeyframe));
        controllers.add(new AnimationController<>(this, "action", 2, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_NOTICE, NOTICE)
                .triggerableAnim(ANIM_DROP, DROP)
                .triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<HangingManEntity> state) {
        // Death takes priority over every state, and DEATH holds its final frame.
        if (m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        return state.setAndContinue(switch (getHangingState()) {
            case HANGING -> HANG;
            // While DROPPING, the movement controller idles and the "action" controller plays the
            // DROP clip.
            case DROPPING -> IDLE;
            case HUNTING -> state.isMoving() ? RUN : IDLE;
            case WANDERING -> state.isMoving() ? WALK : IDLE;
        });
    }

    @Nullable
    public BlockPos getAnchor() {
        return anchor;
    }
}
