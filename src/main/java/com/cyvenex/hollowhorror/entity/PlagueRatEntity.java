/*
 * Defines a small melee monster whose bite both damages its target and spreads plague through
 * RatKingEntity.plague. The goals set up in m_8099_ hunt players, and AnimatedMeleeGoal draws on
 * the shared TimedAttack from attack() and fires the bite trigger. Each call of m_8024_ advances
 * that same timer. Damage, plague and the attack sound are applied only when tick() returns true
 * and the target is in reach. Three GeckoLib controllers separate the looping movement clips from
 * the triggered bite and hurt clips.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Plague rat: a small, fast biter whose successful bites spread plague.
 */
public class PlagueRatEntity extends HorrorMonster {

    /**
     * Trigger key used both by the goal's triggerAnim callback and by the action controller's
     * triggerableAnim registration, so the two always name the same clip.
     */
    public static final String ANIM_BITE = "bite";

    // ---- Animations ----
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.plague_rat.idle");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.plague_rat.run");
    /**
     * Played once per trigger instead of looped, so each bite runs the clip from its start and
     * then stops.
     */
    private static final RawAnimation BITE = RawAnimation.begin().thenPlay("animation.plague_rat.bite");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.plague_rat.hurt");
    /**
     * Held on its last frame so the body keeps the death pose instead of snapping back.
     */
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.plague_rat.death");

    private TimedAttack attack;

    /** Created on first use. */
    private TimedAttack attack() {
        // The goal (through this::attack) and m_8024_ both reach the timer only through this
        // accessor, so they share one instance and one countdown.
        if (attack == null) attack = new TimedAttack(8, 4, 10, 0.9);
        return attack;
    }

    public PlagueRatEntity(EntityType<? extends PlagueRatEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 1;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22277_, 20.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Lower numbers take priority in a goal selector. The last argument starts the bite clip
        // on the action controller each time the goal attacks.
        this.f_21345_.m_25352_(2, new AnimatedMeleeGoal(this, this::attack, () -> true, 1.2,
                () -> triggerAnim("action", ANIM_BITE)));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = m_5448_();
        // tick() comes first in the && chain, so the timer advances on every call even without a
        // target. The later checks short-circuit, so m_7327_ runs only for a target that passes
        // m_6084_ and the 0.6 reach check. Plague for 100 and the sound follow only if m_7327_
        // returns true.
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.6) && m_7327_(target)) {
            RatKingEntity.plague(target, this, 100);
            this.m_5496_(ModSounds.PLAGUE_RAT_ATTACK.get(), 0.8F, 1.0F);
        }
    }

    @Override public boolean tracksHead() { return false; }

    @Override protected SoundEvent stepSound() { return ModSounds.PLAGUE_RAT_STEP.get(); }
    @Override protected SoundEvent m_7515_() { return ModSounds.PLAGUE_RAT_AMBIENT.get(); }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.PLAGUE_RAT_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.PLAGUE_RAT_DEATH.get(); }
    @Override protected float m_6121_() { return 0.6F; }

    // ---- Animations ----

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 2, this::movementPredicate)
                .setSoundKeyframeHandler(this::onSoundKeyframe));
        // These two controllers register no looping clips. They play only animations triggered by
        // name, alongside the movement controller.
        controllers.add(new AnimationController<>(this, "action", 1, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_BITE, BITE));
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<PlagueRatEntity> state) {
        // Death takes precedence: once m_21224_ is true, the held DEATH clip replaces run and idle
        // whatever the movement state.
        if (m_21224_()) return state.setAndContinue(DEATH);
        return state.setAndContinue(state.isMoving() ? RUN : IDLE);
    }
}
