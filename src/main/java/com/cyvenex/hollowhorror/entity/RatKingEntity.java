/*
 * Defines a hostile mob that chases players, bites on a timed cycle and throws out plague rats as
 * its health falls. Server AI ticks drive the bite timer. A bite that lands calls plague to add
 * potion effects. Each hit taken is checked against lost health, and each shed that comes due
 * bumps a synced counter and spawns rats aimed at the attacker. That counter is saved to NBT,
 * restored with clamping, and drives the animations through GeckoLib controllers.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
 * The Rat King. It shambles after prey and bites, inflicting hunger (and
 * poison on normal difficulty or harder). Every quarter of health lost it
 * sheds two plague rats, up to three times.
 */
public class RatKingEntity extends HorrorMonster {

    /** Triggerable animation names. */
    public static final String ANIM_ATTACK = "attack";
    public static final String ANIM_SHED = "shed";

    /** Rat swarms it can spawn over its fight. */
    public static final int MAX_SHEDS = 3;
    public static final int RATS_PER_SHED = 2;

    /** How many rat swarms it has already shed. */
    private static final EntityDataAccessor<Integer> DATA_SHED =
            SynchedEntityData.m_135353_(RatKingEntity.class, EntityDataSerializers.f_135028_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.rat_king.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.rat_king.walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.rat_king.attack");
    private static final RawAnimation SHED = RawAnimation.begin().thenPlay("animation.rat_king.shed");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.rat_king.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.rat_king.death");

    private TimedAttack attack;

    public RatKingEntity(EntityType<? extends RatKingEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 15;
    }

    /** The bite, created lazily. */
    private TimedAttack attack() {
        // Built on first use so both the melee goal's supplier and the AI step share one timer
        // instance.
        if (attack == null) attack = new TimedAttack(12, 6, 8, 1.3);
        return attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 44.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 24.0);
    }

    public static boolean checkRatKingSpawnRules(EntityType<RatKingEntity> type,
                                                 ServerLevelAccessor level, MobSpawnType reason, BlockPos pos,
                                                 RandomSource random) {
        // The base monster checks must pass first. After that, spawn eggs and commands skip the
        // extra limits, and natural spawns need a y below 50 with no other Rat King inside the
        // 48-block inflated box around the position.
        if (!Monster.m_219013_(type, level, reason, pos, random)) return false;
        return reason == MobSpawnType.SPAWN_EGG
                || reason == MobSpawnType.COMMAND
                || (pos.m_123342_() < 50
                && level.m_45976_(RatKingEntity.class,
                        new AABB(pos).m_82400_(48)).isEmpty());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SHED, 0);
    }

    public int getShed() {
        return this.f_19804_.m_135370_(DATA_SHED);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The start condition is always true. When the goal swings, it fires the attack animation
        // on the "action" controller so the visual matches the timed bite.
        this.f_21345_.m_25352_(2, new AnimatedMeleeGoal(this, this::attack, () -> true, 1.2,
                () -> triggerAnim("action", ANIM_ATTACK)));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target selectors run in priority order, so retaliating against whatever hurt it comes
        // before seeking the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = this.m_5448_();
        // The timer's tick() is called first on purpose. Because of short-circuit order it
        // advances every step even with no target. The effects apply only when it reports true,
        // the target is alive and within reach (factor 0.75), and the hit itself succeeds.
        if (this.attack().tick()
                && target != null && target.m_6084_()
                && this.attack().inReach(this, target, 0.75)
                && this.m_7327_(target)) {
            // 140 ticks is seven seconds at the standard 20 ticks per second.
            plague(target, this, 140);
            this.m_5496_(ModSounds.RAT_KING_ATTACK.get(), 1.0F, 1.0F);
        }
    }

    /**
     * Afflicts the target with hunger, plus poison on normal difficulty or
     * harder. {@code source} is given as the source of the effects.
     */
    static void plague(LivingEntity victim, LivingEntity source, int hungerTicks) {
        victim.m_147207_(new MobEffectInstance(MobEffects.f_19612_, hungerTicks, 0), source);
        // Compares difficulty ids, so normal and any harder setting add the 50-tick second effect,
        // while easier settings give only the first.
        if (source.m_9236_().m_46791_().m_19028_() >= Difficulty.NORMAL.m_19028_()) {
            victim.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 50, 0), source);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Runs only on the server and only while still alive, so the killing blow sheds nothing.
        if (hurt && !this.m_9236_().f_46443_ && this.m_6084_()) {
            // Health-scaled shedding: one swarm every 25% lost, up to three.
            int due = Math.min(MAX_SHEDS,
                    (int) ((1.0F - this.m_21223_() / this.m_21233_()) / 0.25F));
            // Loops until the counter catches up, so two due sheds from one hit spawn four rats.
            // This ends because shed() increments the counter before anything can return early.
            while (getShed() < due) {
                // Rats only get a target when the damage came from a living entity. Environmental
                // damage leaves them untargeted.
                shed(source.m_7639_() instanceof LivingEntity l ? l : null);
            }
        }
        return hurt;
    }

    /** Sheds a swarm of plague rats, which pile on the creature that hurt it. */
    private void shed(LivingEntity attacker) {
        // Incremented before the ServerLevel check so the caller's while loop always progresses.
        this.f_19804_.m_135381_(DATA_SHED, getShed() + 1);
        triggerAnim("action", ANIM_SHED);
        this.m_5496_(ModSounds.RAT_KING_SHED.get(), 1.0F, 1.0F);

        if (!(this.m_9236_() instanceof ServerLevel server)) return;
        for (int i = 0; i < RATS_PER_SHED; i++) {
            PlagueRatEntity rat = ModEntities.PLAGUE_RAT.get().m_20615_(server);
            // A null from the entity type's create call skips just that rat. The shed still
            // counts.
            if (rat == null) continue;
            // One random angle sets both where the rat appears, 0.8 blocks out on a circle, and
            // its outward push of 0.3 with 0.25 upward, so each rat flies away from the body.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            rat.m_7678_(this.m_20185_() + Math.cos(angle) * 0.8, this.m_20186_() + 0.1,
                    this.m_20189_() + Math.sin(angle) * 0.8, this.f_19796_.m_188501_() * 360F, 0F);
            rat.m_20334_(Math.cos(angle) * 0.3, 0.25, Math.sin(angle) * 0.3);
            if (attacker != null) rat.m_6710_(attacker);
            server.m_7967_(rat);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Shed", getShed());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Clamped to 0..MAX_SHEDS so a missing or edited tag cannot produce a negative or
        // oversized count. An absent key reads as 0.
        this.f_19804_.m_135381_(DATA_SHED, Math.max(0, Math.min(MAX_SHEDS, tag.m_128451_("Shed"))));
    }

    @Override
    public boolean tracksHead() {
        return false;
    }

    // --- Sound ---------------------------------------------------------------

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.RAT_KING_STEP.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.RAT_KING_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.RAT_KING_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.RAT_KING_DEATH.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 3 ticks and also forwards sound keyframes to the
        // inherited handler.
        controllers.add(new AnimationController<>(this, "movement", 3, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        // The action and hurt controllers play only triggered animations. Keeping them separate
        // lets a hurt flinch overlay a bite or shed.
        controllers.add(new AnimationController<>(this, "action", 2, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_ATTACK, ATTACK)
                .triggerableAnim(ANIM_SHED, SHED));
        controllers.add(new AnimationController<>(this, "hurt", 1, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<RatKingEntity> state) {
        // The death check comes first, so the held death pose overrides walking or idling.
        if (this.m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        return state.setAndContinue(state.isMoving() ? WALK : IDLE);
    }

    /** The showcase state id is the shed count. */
    @Override
    public void setStateIdForShowcase(int id) {
        // Uses the same clamp as loading, so any showcase id maps to a valid count from 0 to 3.
        this.f_19804_.m_135381_(DATA_SHED, Math.max(0, Math.min(MAX_SHEDS, id)));
    }
}
