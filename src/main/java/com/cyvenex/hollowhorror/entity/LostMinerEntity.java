/*
 * A cave mob that switches between wandering, short mining or searching bouts, leading a noticed
 * player somewhere, and fighting. The current State is kept as an id through stateId and
 * setStateId, and m_8024_ reads it on each call and branches on it. Wandering, mining and
 * searching watch for a player and call startLeading. LEADING turns HOSTILE once the player comes
 * within a configured distance, and HOSTILE times out through calmDown. The goal list ties melee
 * to HOSTILE and strolling to WANDERING, while animation controllers pick looped clips from the
 * state and play triggered attack, beckon and hurt clips.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.ai.MinerLeadGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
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
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class LostMinerEntity extends HorrorMonster {

    public static final String ANIM_ATTACK = "attack";
    public static final String ANIM_BECKON = "beckon";

    /**
     * Length of one mining or searching bout. startWork sets actionTicks to it, and m_8024_ takes
     * one off per call.
     */
    private static final int ACTION_TICKS = 140;
    /**
     * Swing length and impact offset for mining particles. With elapsed = 140 - actionTicks,
     * running from 0 to 139, bursts fire at elapsed 15, 43, 71, 99 and 127, so five per bout.
     */
    private static final int MINE_CYCLE = 28;
    private static final int MINE_IMPACT = 15;
    /**
     * Radius for noticePlayer. LEADING also drops a player farther than twice this, because 16 *
     * 16 * 4 = 1024 is 32 squared.
     */
    private static final double NOTICE_RANGE = 16.0;
    /**
     * Vertical extent handed to the hazard search in findHazard.
     */
    private static final int VERTICAL_SEARCH = 4;

    public enum State {
        WANDERING, MINING, SEARCHING, LEADING, HOSTILE;

        /**
         * Ids outside the enum, such as -1 or 7, fall back to WANDERING instead of throwing.
         */
        public static State byId(int id) {
            State[] values = values();
            return id >= 0 && id < values.length ? values[id] : WANDERING;
        }
    }

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.lost_miner.idle");
    private static final RawAnimation LIMP = RawAnimation.begin().thenLoop("animation.lost_miner.limp");
    private static final RawAnimation SEARCH = RawAnimation.begin().thenLoop("animation.lost_miner.search");
    private static final RawAnimation MINE = RawAnimation.begin().thenLoop("animation.lost_miner.mine");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.lost_miner.attack");
    private static final RawAnimation BECKON = RawAnimation.begin().thenPlay("animation.lost_miner.beckon");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.lost_miner.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.lost_miner.death");

    private TimedAttack attack;

    /**
     * Built on first use and then reused, so the melee goal (given this::attack) and m_8024_ share
     * one attack timer.
     */
    private TimedAttack attack() {
        if (attack == null) {
            attack = new TimedAttack(18, 11, 20, 2.2);
        }
        return attack;
    }

    private int actionTicks;
    /**
     * Starts at 200, so a fresh miner wanders that many calls before its first work bout.
     */
    private int actionCooldown = 200;
    /**
     * Counts m_8024_ calls spent HOSTILE. becomeHostile resets it so each provocation restarts the
     * timeout.
     */
    private int hostileTicks;
    @Nullable
    private BlockPos wall;
    @Nullable
    private BlockPos destination;

    public LostMinerEntity(EntityType<? extends LostMinerEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 26.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22284_, 3.0);
    }

    public static boolean checkMinerSpawnRules(EntityType<LostMinerEntity> type, ServerLevelAccessor level,
                                               MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The base Monster check must pass first. Spawn eggs and commands then always pass. A
        // natural spawn also needs Y of at most 50, a false m_45527_ and one of two structures.
        // Every other reason, for example a spawner, is rejected.
        if (!Monster.m_219013_(type, level, reason, pos, random)) {
            return false;
        } else if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND) {
            return true;
        } else if (reason == MobSpawnType.NATURAL && pos.m_123342_() <= 50 && !level.m_45527_(pos)) {
            // Natural spawns only happen deep underground inside one of two structures
            ServerLevel server = level.m_6018_();
            return server.m_215010_().m_220488_(pos, BuiltinStructures.f_209846_).m_73603_()
                    || server.m_215010_().m_220488_(pos, BuiltinStructures.f_209847_).m_73603_();
        } else {
            return false;
        }
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win. Melee runs only while HOSTILE per its supplier and triggers the
        // "attack" clip on the "action" controller, and strolling at 6 yields to the lead goal at
        // 2.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new AnimatedMeleeGoal(this, this::attack,
                () -> getMinerState() == State.HOSTILE, 1.2, () -> triggerAnim("action", ANIM_ATTACK)));
        this.f_21345_.m_25352_(2, new MinerLeadGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8) {
            @Override
            public boolean m_8036_() {
                // Keeps mining, searching, leading and hostile miners from drifting off on random
                // walks.
                return getMinerState() == State.WANDERING && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    public State getMinerState() {
        // The state is stored as its ordinal, so reordering the enum would change what stored ids
        // mean.
        return State.byId(stateId());
    }

    private void setMinerState(State state) {
        setStateId(state.ordinal());
    }

    @Nullable
    public BlockPos getDestination() {
        return destination;
    }

    /**
     * Targets the player first, then picks a destination. A spot from findHazard wins, otherwise a
     * random position away from the player is used, and if both fail the destination stays null.
     * The miner then stops and beckons.
     */
    public void startLeading(Player player) {
        m_6710_(player);
        setMinerState(State.LEADING);
        BlockPos hazard = findHazard();
        if (hazard == null) {
            // No hazard nearby: lead the player to some random spot away from them instead
            Vec3 away = DefaultRandomPos.m_148407_(this, 16, 7, player.m_20182_());
            hazard = away != null ? BlockPos.m_274446_(away) : null;
        }
        destination = hazard;
        holdStill();
        beckon();
    }

    public void beckon() {
        triggerAnim("action", ANIM_BECKON);
        // Pitch is randomised between 0.8 and 1.0.
        m_5496_(ModSounds.MINER_BECKON.get(), 1.0F, 0.8F + f_19796_.m_188501_() * 0.2F);
    }

    /**
     * Reached from LEADING when the player gets close, from onAlerted and from taking damage, so
     * the timeout always counts from the latest trigger.
     */
    public void becomeHostile(LivingEntity target) {
        m_6710_(target);
        setMinerState(State.HOSTILE);
        hostileTicks = 0;
        destination = null;
    }

    /**
     * Cancelling the attack keeps a swing already in progress from landing after the miner calms.
     * The 200 cooldown delays the next work bout.
     */
    private void calmDown() {
        m_6710_(null);
        setMinerState(State.WANDERING);
        destination = null;
        attack().cancel();
        actionCooldown = 200;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = m_5448_();
        // The attack timer advances on every call whatever the state. Damage is tried only when
        // tick() reports true, the target is alive and within reach with margin 0.75, and the pick
        // sound plays only if m_7327_ succeeds.
        if (attack().tick() && target != null && target.m_6084_() && attack().inReach(this, target, 0.75)
                && m_7327_(target)) {
            m_5496_(ModSounds.MINER_PICK_HIT.get(), 1.0F, 0.7F);
        }
        // Counts down in every state, but it is only read while WANDERING.
        if (actionCooldown > 0) {
            actionCooldown--;
        }
        State state = getMinerState();
        switch (state) {
            case WANDERING, MINING, SEARCHING -> {
                // Noticing a player interrupts any of these three states, and the return skips the
                // bout bookkeeping below.
                Player seen = noticePlayer();
                if (seen != null) {
                    startLeading(seen);
                    return;
                }
                if (state == State.WANDERING) {
                    if (actionCooldown <= 0) {
                        startWork();
                    }
                    return;
                }
                // The miner is held in place for the whole bout. When actionTicks runs out it goes
                // back to WANDERING with a cooldown of 300 to 699.
                holdStill();
                if (state == State.MINING) {
                    tickMining();
                }
                if (--actionTicks <= 0) {
                    setMinerState(State.WANDERING);
                    actionCooldown = 300 + f_19796_.m_188503_(400);
                }
            }
            case LEADING -> {
                // Leading ends through calmDown when the target is no longer a live player, fails
                // the selector, or is more than 32 blocks away. Between the hostile distance and
                // 32 blocks the state simply continues.
                if (!(target instanceof Player player) || !player.m_6084_()
                        || !EntitySelector.f_20406_.test(player)
                        || m_20280_(player) > NOTICE_RANGE * NOTICE_RANGE * 4) {
                    calmDown();
                } else if (m_20270_(player) < HorrorConfig.MINER_HOSTILE_DISTANCE.get()) {
                    becomeHostile(player);
                }
            }
            case HOSTILE -> {
                if (target != null && target.m_6084_() && EntitySelector.f_20406_.test(target)) {
                    // With a configured 10 seconds the limit is 200, so calmDown happens on the
                    // 201st call.
                    if (++hostileTicks > HorrorConfig.MINER_HOSTILE_SECONDS.get() * 20) {
                        calmDown();
                    }
                } else {
                    calmDown();
                }
            }
        }
    }

    @Nullable
    private Player noticePlayer() {
        // The search runs only when f_19797_ is a multiple of 10, so nine calls in ten return null
        // at once.
        if (f_19797_ % 10 != 0) {
            return null;
        }
        Player player = m_9236_().m_45930_(this, NOTICE_RANGE);
        // The player returned by m_45930_ must also pass the selector and m_142582_ before it
        // counts.
        return player != null && EntitySelector.f_20406_.test(player) && m_142582_(player)
                ? player : null;
    }

    private void startWork() {
        // With a wall the miner faces it and mines. Without one it searches in place, and either
        // bout lasts ACTION_TICKS.
        wall = findAdjacentWall();
        if (wall != null) {
            // Turn to face the wall before swinging at it
            Direction face = Direction.m_122366_(
                    wall.m_123341_() + 0.5 - m_20185_(), 0.0, wall.m_123343_() + 0.5 - m_20189_());
            float yaw = face.m_122435_();
            m_146922_(yaw);
            m_5618_(yaw);
            m_5616_(yaw);
            setMinerState(State.MINING);
        } else {
            setMinerState(State.SEARCHING);
        }
        actionTicks = ACTION_TICKS;
    }

    @Nullable
    private BlockPos findAdjacentWall() {
        // Checks the four horizontal neighbours of the block above the feet position and returns
        // the first that passes.
        BlockPos eye = m_20183_().m_7494_();
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos p = eye.m_121945_(d);
            if (m_9236_().m_8055_(p).m_60804_(m_9236_(), p)) {
                return p;
            }
        }
        return null;
    }

    private void tickMining() {
        // Nothing happens without a chosen wall or outside a ServerLevel, since particles are sent
        // through the server.
        if (wall == null || !(m_9236_() instanceof ServerLevel server)) {
            return;
        }
        // Spray block particles on the wall face at the impact tick of each swing
        if ((ACTION_TICKS - actionTicks) % MINE_CYCLE == MINE_IMPACT) {
            BlockState state = m_9236_().m_8055_(wall);
            // The wall may have changed since startWork, so a block failing m_60795_ is skipped.
            if (!state.m_60795_()) {
                Vec3 c = Vec3.m_82512_(wall);
                // Moves 0.55 from the block centre toward the miner, just past the face. A centre
                // of (10.5, 64.5, 5.5) with the miner at (12.5, 64.5, 5.5) gives (11.05, 64.5,
                // 5.5).
                Vec3 face = c.m_82549_(m_20182_().m_82546_(c).m_82541_().m_82490_(0.55));
                server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                        face.f_82479_, face.f_82480_, face.f_82481_, 10, 0.15, 0.15, 0.15, 0.1);
            }
        }
    }

    @Nullable
    public BlockPos findHazard() {
        int r = HorrorConfig.MINER_HAZARD_SEARCH_RADIUS.get();
        // A candidate must pass m_46749_, be standable, and border the fluid tag or a drop.
        // m_7949_ is applied to the match, and null comes back when none qualifies.
        return BlockPos.m_121930_(m_20183_(), r, VERTICAL_SEARCH,
                p -> m_9236_().m_46749_(p) && isStandable(p) && (besideLava(p) || hasDropBeside(p)))
                .map(BlockPos::m_7949_).orElse(null);
    }

    private boolean besideLava(BlockPos p) {
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos n = p.m_121945_(d);
            // The block under the neighbour is tested too, so a spot one step above the fluid also
            // counts.
            if (m_9236_().m_6425_(n).m_205070_(FluidTags.f_13132_)
                    || m_9236_().m_6425_(n.m_7495_()).m_205070_(FluidTags.f_13132_)) {
                return true;
            }
        }
        return false;
    }

    private boolean isStandable(BlockPos p) {
        // The block at p and the one above must pass m_60795_, and the block below must pass
        // m_60783_ on its upward face.
        return m_9236_().m_8055_(p).m_60795_()
                && m_9236_().m_8055_(p.m_7494_()).m_60795_()
                && m_9236_().m_8055_(p.m_7495_()).m_60783_(m_9236_(), p.m_7495_(), Direction.UP);
    }

    // True if some neighbouring column is open air for six blocks down
    private boolean hasDropBeside(BlockPos p) {
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos edge = p.m_121945_(d);
            boolean open = true;
            // Tests k = 0 to 5, six blocks down from the neighbour. The loop stops at the first
            // failing block, for example at k = 3, and moves on to the next direction.
            for (int k = 0; k <= 5 && open; k++) {
                open = m_9236_().m_8055_(edge.m_6625_(k)).m_60795_();
            }
            if (open) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAlerted(Player player) {
        // An alert skips leading and goes straight to HOSTILE.
        becomeHostile(player);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Only applied damage, on the side where f_46443_ is false, while alive, from a
        // LivingEntity passing the selector makes the miner fight back, even mid-bout.
        if (hurt && !m_9236_().f_46443_ && m_6084_()
                && source.m_7639_() instanceof LivingEntity attacker
                && EntitySelector.f_20406_.test(attacker)) {
            becomeHostile(attacker);
        }
        return hurt;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 0.86 of the f_20378_ dimension.
        return dimensions.f_20378_ * 0.86F;
    }

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.MINER_STEP.get();
    }

    @Override
    protected SoundEvent keyframeSound(String effect) {
        // Only the "pick_hit" keyframe gets the pick sound, and any other effect falls to the base
        // class.
        return "pick_hit".equals(effect) ? ModSounds.MINER_PICK_HIT.get() : super.keyframeSound(effect);
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.MINER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.MINER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.MINER_DEATH.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // "movement" loops state clips and forwards sound keyframes. "action" and "hurt" play only
        // what triggerAnim sends by the registered names.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate)
                .setSoundKeyframeHandler(keyframeEvent -> onSoundKeyframe(keyframeEvent)));
        controllers.add(new AnimationController<>(this, "action", 3, animationState -> triggeredOnly(
                animationState))
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_ATTACK, ATTACK)
                .triggerableAnim(ANIM_BECKON, BECKON));
        controllers.add(new AnimationController<>(this, "hurt", 1, animationState -> triggeredOnly(
                animationState))
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<LostMinerEntity> state) {
        // Death comes first, then walking shows the limp. Standing still picks by state, so
        // LEADING, HOSTILE and WANDERING all idle.
        if (m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        if (state.isMoving()) {
            return state.setAndContinue(LIMP);
        }
        return state.setAndContinue(switch (getMinerState()) {
            case MINING -> MINE;
            case SEARCHING -> SEARCH;
            default -> IDLE;
        });
    }
}
