/*
 * Drives a hostile mob through a three-state cycle: it holds still while dormant, spends a fixed
 * countdown turning toward whoever woke it, then hunts until the target is lost or time runs out
 * and it returns to dormant. The state is stored as an ordinal through stateId/setStateId and read
 * back with State.byId, so every branch sees the same value. Waking comes from proximity polled in
 * the dormant tick, from onAlerted, or from a qualifying hit. The melee goal runs only while
 * hunting and shares one TimedAttack with the server tick, which adds the hit's slowing effect.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.ai.HollowFleeLightGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.LightUtil;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class HollowEntity extends HorrorMonster {
    /**
     * These names must match the keys registered on the "action" controller in
     * registerControllers, or triggerAnim plays nothing.
     */
    public static final String ANIM_NOTICE = "notice";
    public static final String ANIM_TURN = "turn";
    public static final String ANIM_ATTACK = "attack";

    public enum State {
        DORMANT,
        WAKING,
        HUNTING;

        /**
         * Out-of-range ids fall back to DORMANT, e.g. byId(5) or byId(-1) both give DORMANT.
         */
        public static State byId(int id) {
            var values = values();
            return id >= 0 && id < values.length ? values[id] : DORMANT;
        }
    }

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.hollow.idle");
    private static final RawAnimation DORMANT = RawAnimation.begin().thenLoop("animation.hollow.dormant");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.hollow.walk");
    private static final RawAnimation CHASE = RawAnimation.begin().thenLoop("animation.hollow.chase");
    private static final RawAnimation NOTICE = RawAnimation.begin().thenPlay("animation.hollow.notice");
    private static final RawAnimation TURN = RawAnimation.begin().thenPlay("animation.hollow.turn");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.hollow.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.hollow.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.hollow.death");

    /**
     * Countdown length for WAKING; wake sets it and the server tick decrements it before testing,
     * so HUNTING begins on the 24th tick after waking.
     */
    public static final int WAKE_TICKS = 24;
    private static final double TURN_RANGE = 10.0;
    /**
     * Ticks between two turn reactions; decremented once per server tick in m_8024_.
     */
    private static final int TURN_COOLDOWN = 240;

    private TimedAttack attack;

    /**
     * Built on first use so the melee goal (via this::attack) and m_8024_ always drive the same
     * instance.
     */
    private TimedAttack attack() {
        if (attack == null) attack = new TimedAttack(14, 7, 16, 2.2);
        return attack;
    }

    private int wakeTicks;
    private int huntTicks;
    private int turnCooldown;

    public HollowEntity(EntityType<? extends HollowEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 34.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, 0.5);
    }

    public static boolean checkHollowSpawnRules(EntityType<HollowEntity> type, ServerLevelAccessor level,
                                                MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The standard monster check must pass first; spawn eggs and commands then skip the extra
        // placement rule.
        if (!Monster.m_219013_(type, level, reason, pos, random)) return false;
        if (reason == MobSpawnType.SPAWN_EGG
                || reason == MobSpawnType.COMMAND) return true;
        // Natural spawns are allowed only where m_45527_ is false for the position or the biome
        // there is the Biomes.f_48151_ key.
        return !level.m_45527_(pos) || level.m_204166_(pos)
                .m_203565_(Biomes.f_48151_);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority, so fleeing light outranks the melee goal, which only
        // proceeds while the state is HUNTING.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new HollowFleeLightGoal(this));
        this.f_21345_.m_25352_(2, new AnimatedMeleeGoal(this, this::attack,
                () -> getHollowState() == State.HUNTING, 1.45, () -> triggerAnim("action", ANIM_ATTACK)));
    }

    public State getHollowState() {
        return State.byId(stateId());
    }

    public boolean isLit() {
        // Compares block light only against the configured threshold; a value equal to the
        // threshold counts as lit.
        return LightUtil.blockLight(this) >= HorrorConfig.HOLLOW_LIGHT_THRESHOLD.get();
    }

    public boolean isFrozenByLight() {
        // Light freezes the mob only under the FREEZE reaction setting; other reactions are left
        // to HollowFleeLightGoal.
        return HorrorConfig.HOLLOW_LIGHT_REACTION.get() == HorrorConfig.LightReaction.FREEZE && isLit();
    }

    public boolean violatesProximity(Player player) {
        return player.m_6084_() && EntitySelector.f_20406_.test(player)
                && m_20270_(player) <= HorrorConfig.HOLLOW_PROXIMITY.get();
    }

    public void wake(LivingEntity intruder) {
        // Ignored unless currently dormant and m_21224_ is false, so repeated alerts during WAKING
        // or HUNTING never restart the countdown.
        if (getHollowState() != State.DORMANT || m_21224_()) return;
        m_6710_(intruder);
        setStateId(State.WAKING.ordinal());
        wakeTicks = WAKE_TICKS;
        holdStill();
        triggerAnim("action", ANIM_NOTICE);
        m_5496_(ModSounds.HOLLOW_NOTICE.get(), 1.0F, 1.0F);
    }

    private void goDormant() {
        // Clears the target set in wake and cancels any pending attack so a half-finished swing
        // cannot land after going back to sleep.
        m_6710_(null);
        setStateId(State.DORMANT.ordinal());
        huntTicks = 0;
        attack().cancel();
        holdStill();
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (turnCooldown > 0) turnCooldown--;

        // The attack timer advances every tick regardless of state, so a swing started while
        // hunting can still resolve on this tick.
        LivingEntity target = m_5448_();
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75) && m_7327_(target)) {
            // Only a hit that actually lands adds the effect, lasting 40 ticks at amplifier 1, and
            // plays the attack sound.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 40, 1), this);
            m_5496_(ModSounds.HOLLOW_ATTACK.get(), 1.0F, 1.0F);
        }

        switch (getHollowState()) {
            case DORMANT -> {
                holdStill();
                // The proximity and turn checks run only when the tick counter is a multiple of 5,
                // cutting the player lookups to a fifth.
                if (this.f_19797_ % 5 == 0) tickDormantRules();
            }
            case WAKING -> {
                holdStill();
                // Turns the head toward the intruder during the notice animation without moving
                // the body.
                if (target != null) this.m_21563_().m_24960_(target, 20.0F, 20.0F);
                if (--wakeTicks <= 0) {
                    setStateId(State.HUNTING.ordinal());
                    huntTicks = 0;
                }
            }
            case HUNTING -> {
                huntTicks++;
                // The distance is compared against 40 squared (1600), so no square root is needed.
                boolean lost = target == null || !target.m_6084_()
                        || !EntitySelector.f_20406_.test(target)
                        || m_20280_(target) > 40.0 * 40.0;
                // The hunt limit is in seconds and converted to ticks, e.g. a setting of 30 ends
                // the hunt after 600 ticks.
                if (lost || huntTicks > HorrorConfig.HOLLOW_HUNT_SECONDS.get() * 20) {
                    goDormant();
                } else if (isFrozenByLight()) {
                    holdStill();
                }
            }
        }
    }

    /**
     * Polled every few ticks: wakes on proximity, otherwise turns when the nearest player looks away.
     */
    private void tickDormantRules() {
        Player nearest = this.m_9236_().m_45930_(this, TURN_RANGE);
        if (nearest == null) return;

        if (violatesProximity(nearest)) {
            wake(nearest);  // getting too close doesn't care if you're watching
            return;
        }

        // The turn fires only when the cooldown is spent, the player passes the same selector used
        // for targets, and the player is not looking at the mob.
        if (turnCooldown <= 0 && EntitySelector.f_20406_.test(nearest)
                && !ObservationUtil.isInView(nearest, this, ObservationUtil.IN_VIEW_DOT)) {
            turnCooldown = TURN_COOLDOWN;
            // It turned to face you.
            triggerAnim("action", ANIM_TURN);
            // Pitch gets a small random offset on each turn so repeated turns do not sound
            // identical.
            m_5496_(ModSounds.HOLLOW_TURN.get(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.1F);
        }
    }

    @Override
    public void onAlerted(Player player) {
        if (getHollowState() == State.DORMANT) wake(player);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Reacts only on the server side, only if the damage went through and the mob is still
        // alive, and only to a living attacker that passes the target selector.
        if (hurt && !this.m_9236_().f_46443_ && m_6084_() && source.m_7639_() instanceof LivingEntity attacker
                && EntitySelector.f_20406_.test(attacker)) {
            if (getHollowState() == State.DORMANT) wake(attacker);
            else this.m_6710_(attacker);
        }
        return hurt;
    }

    @Override
    public boolean tracksHead() {
        // The head stays still while dormant.
        return super.tracksHead() && getHollowState() != State.DORMANT;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 92% of the dimension's f_20378_ for any pose, e.g. a dimension value of
        // 2.5 gives 2.3.
        return dimensions.f_20378_ * 0.92F;
    }

    @Override
    public boolean m_6785_(double distance) {
        // Only a dormant mob may be removed for distance; once awake it is never despawned this
        // way.
        return getHollowState() == State.DORMANT && super.m_6785_(distance);
    }

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.HOLLOW_STEP.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returning null keeps a dormant mob silent; the ambient sound starts only after waking.
        return getHollowState() == State.DORMANT ? null : ModSounds.HOLLOW_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.HOLLOW_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.HOLLOW_DEATH.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The blend of 5 ticks smooths switches between looping poses chosen by movementPredicate.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));

        controllers.add(new AnimationController<>(this, "action", 3, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_NOTICE, NOTICE)
                .triggerableAnim(ANIM_TURN, TURN)
                .triggerableAnim(ANIM_ATTACK, ATTACK));

        // Hurt clips get their own controller so they can overlay notice, turn or attack clips
        // instead of interrupting them.
        controllers.add(new AnimationController<>(this, "hurt", 1, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<HollowEntity> state) {
        // Death is checked first and held on its last frame, so no other state can override it.
        if (m_21224_()) return state.setAndContinue(DEATH);
        State s = getHollowState();
        if (s == State.DORMANT) return state.setAndContinue(DORMANT);
        if (state.isMoving()) {
            // Walking while WAKING or at low limb swing uses WALK; CHASE needs HUNTING and limb
            // swing above 0.45.
            return state.setAndContinue(s == State.HUNTING && state.getLimbSwingAmount() > 0.45F
                    ? CHASE : WALK);
        }
        return state.setAndContinue(IDLE);
    }
}
