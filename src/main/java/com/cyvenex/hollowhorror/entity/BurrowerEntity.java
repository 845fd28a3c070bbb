/*
 * Drives an ambush monster through a four-state cycle: buried, erupting, emerged and submerging.
 * Each AI tick advances a shared stateTicks counter, an erupt cooldown and a lazily built
 * TimedAttack, then hands control to the handler for the current state. Every state change goes
 * through setBurrowerState, which stores the ordinal through HorrorMonster's stateId/setStateId
 * and resets stateTicks. The hitbox, damage filtering, pushing and animation all read that stored
 * state. The buried handler erupts when prey is close; the eruption deals area damage once, hands
 * over to the emerged brawl, and the brawl ends in submerging and a fresh cooldown.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Burrower — an ambusher. It waits buried under the ground, erupts straight up into a
 * strike when prey closes in, and sinks back down after a short brawl.
 */
public class BurrowerEntity extends HorrorMonster {

    // ---------------------------------------------------------------------
    //  States
    // ---------------------------------------------------------------------
    public enum State {
        /** Hidden under the ground. */
        BURROWED,
        /** Bursting out of the ground; the eruption hits at ERUPT_IMPACT_TICK. */
        ERUPTING,
        /** Standing and brawling on the surface. */
        EMERGED,
        /** Sinking back down; re-buries at the end. */
        SUBMERGING;

        /**
         * Reverses ordinal(): an id out of range, such as -1 or 4, falls back to BURROWED instead
         * of throwing, so a bad stored value shows a buried creature.
         */
        public static State byId(int id) {
            State[] values = values();
            return id >= 0 && id < values.length ? values[id] : BURROWED;
        }
    }

    /**
     * Must equal the key given to triggerableAnim on the "action" controller, since tickEmerged
     * triggers the attack by this name.
     */
    public static final String ANIM_ATTACK = "attack";

    /** Total erupt and submerge durations. */
    public static final int ERUPT_TICKS = 24;
    /**
     * setBurrowerState zeroes stateTicks and the next tick raises it to 1, so the impact lands on
     * the fourth tick after erupt(). The check uses ==, so it fires once per eruption.
     */
    private static final int ERUPT_IMPACT_TICK = 4;
    /**
     * After this many submerging ticks the creature re-buries and its cooldown is set to 60.
     */
    private static final int SUBMERGE_TICKS = 20;

    /** Submerges after being emerged this long. */
    private static final int MAX_EMERGED_TICKS = 200;
    /**
     * Dealt to each living entity in the eruption box, not only the target.
     */
    private static final float ERUPT_DAMAGE = 7.0f;

    /** Burrowed hitbox. */
    private static final EntityDimensions BURROWED_SIZE = EntityDimensions.m_20395_(1.1f, 0.5f);

    // ---------------------------------------------------------------------
    //  Animations
    // ---------------------------------------------------------------------
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.burrower.idle");
    /**
     * Chosen over BURROW_MOVE when the animation state reports no movement.
     */
    private static final RawAnimation BURROWED_ANIM = RawAnimation.begin().thenLoop("animation.burrower.burrowed");
    private static final RawAnimation BURROW_MOVE = RawAnimation.begin().thenLoop("animation.burrower.burrow_move");
    private static final RawAnimation ERUPT = RawAnimation.begin().thenPlay("animation.burrower.erupt");
    /**
     * Holds the last frame, so the sunk pose stays until the state flips to BURROWED.
     */
    private static final RawAnimation SUBMERGE = RawAnimation.begin().thenPlayAndHold("animation.burrower.submerge");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.burrower.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.burrower.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.burrower.death");

    /**
     * Null until the first call to attack(). After that the one instance keeps its timing across
     * all states.
     */
    private TimedAttack attack;

    /**
     * Ticks since the last state change; every duration check in the tick switch compares against
     * it.
     */
    private int stateTicks;
    /** Ticks until it may erupt again. */
    private int eruptCooldown = 40;
    /**
     * Starts at 0, so the pre-decrement in tickBurrowed gives -1 and the first buried tick paths
     * at once.
     */
    private int repathDelay;

    public BurrowerEntity(EntityType<? extends BurrowerEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 20; // experience reward
        // Recomputes the size through m_6972_, so the hitbox matches the state from the start.
        m_6210_();
    }

    private TimedAttack attack() {
        if (this.attack == null) {
            // Built once and reused, so any attack in progress carries over between ticks.
            this.attack = new TimedAttack(18, 9, 14, 3.5);
        }
        return this.attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base monster attribute set and overrides six values on it.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                // Holds its footing against knockback.
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    /** Spawns on burrowable ground, and only where no other Burrower is near. */
    public static boolean checkBurrowerSpawnRules(
            EntityType<BurrowerEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The base monster rules gate every spawn reason, eggs and commands included.
        if (!Monster.m_219013_(type, level, reason, pos, random)) {
            return false;
        }
        // Spawn eggs and commands skip the ground and crowding checks.
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND) {
            return true;
        }
        // The block under pos must be burrowable. No other Burrower may stand in the box around
        // pos grown by 64 in every direction, which makes it 129 blocks across.
        return isBurrowable(level.m_8055_(pos.m_7495_()))
                && level.m_45976_(BurrowerEntity.class, new AABB(pos).m_82400_(64.0)).isEmpty();
    }

    /** What this creature can bury itself in. */
    public static boolean isBurrowable(BlockState state) {
        // True if the state carries any of four block tags or is one of five listed blocks.
        return state.m_204336_(BlockTags.f_144274_)
                || state.m_204336_(BlockTags.f_13029_)
                || state.m_204336_(BlockTags.f_13061_)
                || state.m_204336_(BlockTags.f_198156_)
                || state.m_60713_(Blocks.f_49994_)
                || state.m_60713_(Blocks.f_50129_)
                || state.m_60713_(Blocks.f_50062_)
                || state.m_60713_(Blocks.f_50394_)
                || state.m_60713_(Blocks.f_50127_);
    }

    @Override
    protected void m_8099_() {
        // Floating sits at priority 0, ahead of the stroll at 6.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Only roams while buried — once emerged it stands and brawls.
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.7) {
            @Override
            public boolean m_8036_() {
                // Wandering may only begin while buried; in any other state this goal never
                // starts.
                return BurrowerEntity.this.getBurrowerState() == State.BURROWED && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Checks for targets with an interval of 10. A player who is not sneaking always
        // qualifies; a sneaking one qualifies only under 4 blocks away.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false,
                p -> !p.m_6144_() || p.m_20270_(this) < 4.0f)); // sneaking players are only noticed up close
    }

    // ---------------------------------------------------------------------
    //  State
    // ---------------------------------------------------------------------
    public State getBurrowerState() {
        // Reads the synced id each call rather than caching the state, so client and server both
        // follow the stored value.
        return State.byId(stateId());
    }

    private void setBurrowerState(State state) {
        // The ordinal is what byId reverses, so reordering the enum changes how stored ids are
        // read.
        setStateId(state.ordinal());
        // Resetting here makes every timed state count from its own start.
        this.stateTicks = 0;
    }

    /** While burrowed it is neither pickable nor pushable. */
    public boolean isBurrowed() {
        return getBurrowerState() == State.BURROWED;
    }

    @Override
    protected void onStateSynced() {
        // The hitbox depends on the state.
        m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Buried, the box is 1.1 wide and 0.5 tall; every other state uses the normal size for the
        // pose.
        return isBurrowed() ? BURROWED_SIZE : super.m_6972_(pose);
    }

    // ---------------------------------------------------------------------
    //  Tick
    // ---------------------------------------------------------------------
    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Counting before the switch means state handlers never see stateTicks at 0.
        this.stateTicks++;
        if (this.eruptCooldown > 0) this.eruptCooldown--;

        // The timed attack advances in every state; eruption damage is handled separately.
        LivingEntity target = m_5448_();
        // tick() is evaluated first, so the attack clock runs every tick even with no target. A
        // hit needs a live target, reach with 0.75 of extra margin, and a landed m_7327_. The
        // sound plays only when that hit lands.
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75)
                && this.m_7327_(target)) {
            m_5496_(ModSounds.BURROWER_ATTACK.get(), 1.0f, 1.0f);
        }

        switch (getBurrowerState()) {
            case BURROWED -> tickBurrowed(target);
            case ERUPTING -> {
                holdStill();
                // The equality check keeps the impact to exactly one tick.
                if (this.stateTicks == ERUPT_IMPACT_TICK) {
                    eruptImpact();
                }
                if (this.stateTicks >= ERUPT_TICKS) setBurrowerState(State.EMERGED);
            }
            case EMERGED -> tickEmerged(target);
            case SUBMERGING -> {
                holdStill();
                if (this.stateTicks >= SUBMERGE_TICKS) {
                    setBurrowerState(State.BURROWED);
                    // Re-burying sets a 60-tick wait, longer than the initial 40, before the next
                    // eruption.
                    this.eruptCooldown = 60;
                }
            }
        }
    }

    /**
     * Moves toward nearby prey from beneath the ground, erupting when it's close. Erupting
     * needs burrowable ground beneath it — otherwise it just keeps moving toward its target.
     */
    private void tickBurrowed(LivingEntity target) {
        // Dirt ripple on the surface while it is moving.
        if (m_9236_() instanceof ServerLevel level && m_20184_().m_165925_() > 0.001 && this.f_19797_ % 2 == 0) {
            // Dirt is sprayed only on the server, only while moving horizontally, and only on even
            // values of f_19797_. The particles use the block underneath, and none appear over
            // air.
            BlockState below = m_9236_().m_8055_(m_20183_().m_7495_());
            if (!below.m_60795_()) {
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, below),
                        m_20185_(), m_20186_() + 0.1, m_20189_(), 6, 0.4, 0.05, 0.4, 0.1);
            }
        }
        // No target, a dead target, or one failing the selector test leaves it roaming without
        // chasing.
        if (target == null || !target.m_6084_() || !EntitySelector.f_20406_.test(target)) {
            return;
        }
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Erupts when the target is under 1.8 blocks away horizontally and under 3 vertically, the
        // cooldown has run out, and the ground below is burrowable. For example, dx=1 and dz=1
        // gives about 1.41 and erupts, while dx=2 and dz=0 gives 2 and keeps chasing.
        if (horizontal < 1.8 && Math.abs(target.m_20186_() - m_20186_()) < 3.0
                && this.eruptCooldown <= 0
                && isBurrowable(m_9236_().m_8055_(m_20183_().m_7495_()))) {
            erupt();
            return;
        }
        // Move toward the prey, repathing periodically.
        if (--this.repathDelay <= 0) {
            this.repathDelay = 8;
            m_21573_().m_5624_(target, 1.25);
        }
    }

    /** Bursts out of the ground here, spraying dirt. */
    public void erupt() {
        m_21573_().m_26573_();
        setBurrowerState(State.ERUPTING);
        m_5496_(ModSounds.BURROWER_ERUPT.get(), 1.5f, 1.0f);
        // The burst of 60 particles is spread wider and thrown faster than the 6-particle movement
        // ripple.
        if (m_9236_() instanceof ServerLevel level) {
            BlockState below = m_9236_().m_8055_(m_20183_().m_7495_());
            if (!below.m_60795_()) {
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, below),
                        m_20185_(), m_20186_() + 0.3, m_20189_(), 60, 0.8, 0.6, 0.8, 0.3);
            }
        }
    }

    /** The hit of the eruption. */
    private void eruptImpact() {
        // The hit box is its own bounding box grown 1.2 on each horizontal side and 0.5
        // vertically. It skips itself, dead entities and other Burrowers, so a group of them
        // cannot hurt each other this way.
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82377_(1.2, 0.5, 1.2),
                other -> other != this && other.m_6084_() && !(other instanceof BurrowerEntity))) {
            // Knockback applies only when the damage was accepted, so immune or blocking victims
            // are not thrown.
            if (e.m_6469_(m_269291_().m_269333_(this), ERUPT_DAMAGE)) {
                // Knock the victim up and away.
                e.m_20256_(e.m_20184_().m_82520_((e.m_20185_() - m_20185_()) * 0.3, 0.75, (e.m_20189_() - m_20189_()) * 0.3));
                e.f_19864_ = true;
            }
        }
    }

    /** Stands and brawls; submerges if the fight leaves its range, goes on too long or goes badly. */
    private void tickEmerged(LivingEntity target) {
        holdStill();
        boolean gone = target == null || !target.m_6084_() || m_20270_(target) > 7.0f;
        // Submerges when the target is gone or beyond 7 blocks, after more than 200 emerged ticks,
        // or when m_21223_ drops below 30% of m_21233_. A value of 60 from m_21233_ sets the limit
        // at 18.
        if (gone || this.stateTicks > MAX_EMERGED_TICKS || m_21223_() < m_21233_() * 0.3f) {
            submerge();
            return;
        }
        m_21563_().m_24960_(target, 30.0f, 30.0f);
        // Converts the angle to the target from radians to degrees and subtracts 90 to get the yaw
        // it wants to face. The next line steps toward that yaw with a limit of 12.
        float want = (float) (Mth.m_14136_(target.m_20189_() - m_20189_(), target.m_20185_() - m_20185_()) * (180.0F / (float) Math.PI)) - 90.0f;
        m_146922_(Mth.m_14148_(m_146908_(), want, 12.0f));
        m_5618_(m_146908_());
        // Starting needs reach with no margin, while the hit in the tick method allows 0.75 extra.
        // A target that steps back slightly after the swing begins can still be hit.
        if (attack().ready() && attack().inReach(this, target, 0.0)) {
            attack().start();
            triggerAnim("action", ANIM_ATTACK);
        }
    }

    /** Sinks back underground, cancelling any running attack. */
    public void submerge() {
        // The timed attack keeps ticking in every state, so it is cancelled here to stop a pending
        // hit from landing while it sinks.
        attack().cancel();
        setBurrowerState(State.SUBMERGING);
        m_5496_(ModSounds.BURROWER_SUBMERGE.get(), 1.0f, 1.0f);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Buried, only the two exempted damage types reach it.
        if (isBurrowed() && !source.m_269533_(DamageTypeTags.f_268415_)
                && !source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6087_() {
        // Buried, it cannot be picked.
        return !isBurrowed() && super.m_6087_();
    }

    @Override
    public boolean m_6094_() {
        // It can be pushed only while erupting or submerging; buried and emerged both refuse.
        return !isBurrowed() && getBurrowerState() != State.EMERGED && super.m_6094_();
    }

    /** Pushes other entities only while not buried. */
    @Override
    protected void m_7324_(Entity entity) {
        if (!isBurrowed()) {
            super.m_7324_(entity);
        }
    }

    @Override
    public boolean tracksHead() {
        return false; // it turns its whole body toward the target instead
    }

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.BURROWER_BURROW.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.BURROWER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.BURROWER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.BURROWER_DEATH.get();
    }

    // ---------------------------------------------------------------------
    //  Animation
    // ---------------------------------------------------------------------
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 3 ticks and forwards sound keyframes. The other two
        // controllers play only animations that are triggered by name.
        controllers.add(new AnimationController<>(this, "movement", 3, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2, state -> triggeredOnly(state))
                .receiveTriggeredAnimations().triggerableAnim("attack", ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, state -> triggeredOnly(state))
                .receiveTriggeredAnimations().triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<BurrowerEntity> state) {
        // Death takes priority over every burrower state.
        if (m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        return state.setAndContinue(switch (getBurrowerState()) {
            // Buried, the state's movement flag chooses between the moving and still loops.
            case BURROWED -> state.isMoving() ? BURROW_MOVE : BURROWED_ANIM;
            case ERUPTING -> ERUPT;
            case EMERGED -> IDLE;
            case SUBMERGING -> SUBMERGE;
        });
    }
}
