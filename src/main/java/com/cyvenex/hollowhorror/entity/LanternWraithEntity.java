/*
 * Drives a flying monster through four states whose ordinal is stored as an id by the base class
 * and advanced once per tick by the AI-step override, not by goals. While luring it keeps a gap
 * from a player picked within 32 blocks. Getting closer than 4.5 blocks, being hurt or being
 * alerted calls reveal, which pauses it for 32 ticks before it hunts. Hunting steers toward the
 * target and starts a TimedAttack whose hit lands later in the tick method. Daylight (per FADING's
 * comment) switches it to fading, and the animation controllers read the same state.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import javax.annotation.Nullable;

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
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class LanternWraithEntity extends HorrorMonster {
    public static final String ANIM_ATTACK = "attack";

    /**
     * The ordinal is the stored id, so reordering these constants changes what saved or synced ids
     * mean.
     */
    public enum State {
        LURING,     // drifting ahead of the player
        REVEALING,  // brief stop before the hunt
        HUNTING,    // chases its target
        FADING;     // daylight: rises and disappears

        public static State byId(int id) {
            var values = values();
            // Ids outside the array fall back to LURING, so for example -1 or 4 both read as
            // LURING.
            return id >= 0 && id < values.length ? values[id] : LURING;
        }
    }

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.lantern_wraith.idle");
    private static final RawAnimation LURE = RawAnimation.begin().thenLoop("animation.lantern_wraith.lure");
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("animation.lantern_wraith.fly");
    private static final RawAnimation REVEAL = RawAnimation.begin().thenPlay("animation.lantern_wraith.reveal");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.lantern_wraith.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.lantern_wraith.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.lantern_wraith.death");

    /**
     * Counted in AI steps from the reset in setWraithState.
     */
    public static final int REVEAL_TICKS = 32;
    private static final int FADE_TICKS = 30;
    private static final double REVEAL_DISTANCE = 4.5;

    private TimedAttack attack;

    /**
     * Built on first use so the tick, tickHunting and the reach checks all share one TimedAttack
     * instance.
     */
    private TimedAttack attack() {
        if (attack == null) attack = new TimedAttack(16, 8, 18, 2.2);
        return attack;
    }

    /**
     * Reset to 0 on every state change and incremented before the state switch runs. After a
     * reveal it reads 1 on the next step and 32 on the thirty-second, which is when HUNTING
     * begins.
     */
    private int stateTicks;
    /**
     * Shared by luring (period 10) and hunting (period 5) and not reset on a state change, so a
     * new state can inherit a leftover count.
     */
    private int repathDelay;
    /**
     * Player the wraith drifts ahead of while luring; kept apart from the attack target.
     */
    @Nullable
    private Player followed;

    public LanternWraithEntity(EntityType<? extends LanternWraithEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 14;
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 28.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22280_, 0.45)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    /**
     * The base monster check must pass first. Spawn eggs and commands skip the crowding rule. Any
     * other spawn is refused if another LanternWraithEntity is found in the block's box widened by
     * 48.0.
     */
    public static boolean checkWraithSpawnRules(EntityType<LanternWraithEntity> type, ServerLevelAccessor level,
                                                MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (!Monster.m_219013_(type, level, reason, pos, random)) return false;
        if (reason == MobSpawnType.SPAWN_EGG
                || reason == MobSpawnType.COMMAND) return true;
        return level.m_45976_(LanternWraithEntity.class, new AABB(pos).m_82400_(48.0)).isEmpty();
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        var nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(true);
        nav.m_26443_(true);
        return nav;
    }

    @Override
    protected void m_8099_() {
        // No goals: luring, reveal and hunt are driven directly from the server AI step.
    }

    public State getWraithState() {
        return State.byId(stateId());
    }

    /**
     * Every transition goes through here so stateTicks restarts; the FADE and REVEAL timers depend
     * on that reset.
     */
    private void setWraithState(State state) {
        setStateId(state.ordinal());
        stateTicks = 0;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        stateTicks++;

        // The FADING guard matters: without it stateTicks would reset every step and never reach
        // FADE_TICKS.
        if (this.m_9236_().m_46461_() && this.m_9236_().m_45527_(this.m_20183_())
                && getWraithState() != State.FADING) {
            setWraithState(State.FADING);
        }

        LivingEntity target = this.m_5448_();
        // attack().tick() is the first operand, so the attack timer advances every step in every
        // state. The hit needs a live target within reach plus a 0.75 margin, and a true result
        // from m_7327_. The new freeze value is the current one plus 110, capped at the other
        // value plus 60.
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75) && m_7327_(target)) {
            // Freezes and slows the target.
            target.m_146917_(Math.min(target.m_146888_() + 110, target.m_146891_() + 60));
            // The effect lasts 60 ticks at amplifier 1, with the wraith passed as its source.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), this);
            m_5496_(ModSounds.LANTERN_WRAITH_ATTACK.get(), 1.0F, 1.0F);
        }

        switch (getWraithState()) {
            case LURING -> tickLuring();
            case REVEALING -> {
                this.m_21573_().m_26573_();
                this.m_20256_(this.m_20184_().m_82490_(0.5));
                if (stateTicks >= REVEAL_TICKS) setWraithState(State.HUNTING);
            }
            case HUNTING -> tickHunting(target);
            case FADING -> {
                this.m_20256_(this.m_20184_().m_82520_(0.0, 0.01, 0.0));
                // Particles are sent only on the server, on every third tick of the fade.
                if (this.m_9236_() instanceof ServerLevel server && stateTicks % 3 == 0) {
                    server.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 1.2,
                            this.m_20189_(), 3, 0.3, 0.6, 0.3, 0.01);
                }
                // After 30 steps of rising, it disappears.
                if (stateTicks >= FADE_TICKS) this.m_146870_();
            }
        }
    }

    private void tickLuring() {
        // A new player is picked when the current one is null or dead, or fails the selector. It
        // is also replaced when farther than 40 blocks: 1600 is compared against the squared
        // distance. The new search may return null.
        if (followed == null || !followed.m_6084_() || followed.m_20280_(this) > 40 * 40
                || !EntitySelector.f_20406_.test(followed)) {
            followed = m_9236_().m_5788_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    32.0, EntitySelector.f_20406_);
        }

        // Used only for the no-player hover 1.6 above the ground at the wraith's own column.
        double groundY = m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING,
                m_20183_().m_123341_(), m_20183_().m_123343_());
        var player = followed;
        if (player == null) {
            // No player nearby: hover in place above the ground.
            hoverAt(m_20185_(), groundY + 1.6, m_20189_(), 0.3);
            return;
        }

        double distance = this.m_20270_(player);
        // Checked every tick before the repath throttle, so a player who closes in triggers the
        // reveal at once.
        if (distance < REVEAL_DISTANCE) {
            reveal(player);
            return;
        }

        // Pre-decrement with a reset to 10 issues a new move target every tenth tick.
        if (--repathDelay > 0) return;
        repathDelay = 10;

        // Keep a gap: back away when the player is close, drift closer when far.
        Vec3 away = m_20182_().m_82546_(player.m_20182_()).m_82542_(1.0, 0.0, 1.0);
        // A player straight above or below gives a near-zero horizontal offset. Falling back to +X
        // avoids normalising a zero vector.
        if (away.m_82556_() < 1.0E-4) away = new Vec3(1.0, 0.0, 0.0);
        away = away.m_82541_();

        // At 5 blocks it moves 3.0 away at speed 0.55, and at 9 it creeps 0.6 away at 0.3. At 15
        // the negative step moves it 2 blocks toward the player, so it settles near 11 blocks.
        double step = distance < 7.0 ? 3.0 : (distance > 11.0 ? -2.0 : 0.6);
        double tx = m_20185_() + away.f_82479_ * step;
        double tz = m_20189_() + away.f_82481_ * step;
        // The height comes from the destination column, so the hover follows terrain 1.6 above it.
        double ty = m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING,
                (int) Math.floor(tx), (int) Math.floor(tz)) + 1.6;
        hoverAt(tx, ty, tz, distance < 7.0 ? 0.55 : 0.3);
    }

    private void hoverAt(double x, double y, double z, double speed) {
        this.m_21566_().m_6849_(x, y, z, speed);
    }

    /**
     * The LURING guard makes repeated calls from hurt, alert or proximity harmless once the reveal
     * has started. A null player reveals without setting a target.
     */
    public void reveal(@Nullable Player player) {
        if (getWraithState() != State.LURING) return;
        setWraithState(State.REVEALING);
        m_5496_(ModSounds.LANTERN_WRAITH_REVEAL.get(), 1.4F, 1.0F);
        if (player != null) m_6710_(player);
    }

    private void tickHunting(@Nullable LivingEntity target) {
        // Losing the target, or being more than 40 blocks from it, clears the target and returns
        // to luring.
        if (target == null || !target.m_6084_() || this.m_20270_(target) > 40.0F) {
            m_6710_(null);
            setWraithState(State.LURING);
            return;
        }
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Every fifth tick it aims 0.6 above the target, slowing to 0.5 while an attack is active
        // so it doesn't overshoot mid-swing.
        if (--repathDelay <= 0) {
            repathDelay = 5;
            hoverAt(target.m_20185_(), target.m_20186_() + 0.6, target.m_20189_(),
                    attack().isActive() ? 0.5 : 1.2);
        }
        // Starting only arms the timer and plays the "action" animation; the damage is applied
        // later in the tick method once attack().tick() reports true.
        if (attack().ready() && attack().inReach(this, target, 0.0)) {
            attack().start();
            this.triggerAnim("action", ANIM_ATTACK);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // The reveal runs only when super reported the damage as taken, the level flag is false,
        // the entity still passes m_6084_ and it is luring. A non-player source reveals without a
        // target.
        if (hurt && !this.m_9236_().f_46443_ && m_6084_() && getWraithState() == State.LURING) {
            // Hurt while luring: it reveals itself and targets the attacker if that was a player.
            reveal(source.m_7639_() instanceof Player player ? player : null);
        }
        return hurt;
    }

    @Override
    public void onAlerted(Player player) {
        // Once revealed, an alert only supplies a target if there is none, so it won't steal one
        // from an ongoing hunt.
        if (getWraithState() == State.LURING) reveal(player);
        else if (this.m_5448_() == null) m_6710_(player);
    }

    // Flies: no fall damage or fall checks.
    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    public boolean m_142079_() {
        return false;
    }

    @Override
    public boolean tracksHead() {
        return false;
    }

    @Override
    protected SoundEvent stepSound() {
        return null;
    }

    @Override
    protected SoundEvent m_7515_() {
        // Picks the lure sound while luring and the normal ambient sound in every other state.
        return getWraithState() == State.LURING
                ? ModSounds.LANTERN_WRAITH_LURE.get()
                : ModSounds.LANTERN_WRAITH_AMBIENT.get();
    }

    @Override
    public int m_8100_() {
        // Longer ambient interval while luring.
        return getWraithState() == State.LURING ? 160 : 100;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.LANTERN_WRAITH_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.LANTERN_WRAITH_DEATH.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The names "action" and ANIM_ATTACK must match the triggerAnim call in tickHunting. The
        // action and hurt controllers play only triggered animations.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate));

        controllers.add(new AnimationController<>(this, "action", 2, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_ATTACK, ATTACK));

        controllers.add(new AnimationController<>(this, "hurt", 1, state -> triggeredOnly(state))
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<LanternWraithEntity> state) {
        // The death check comes before the state switch so DEATH overrides every state animation.
        if (m_21224_()) return state.setAndContinue(DEATH);
        return switch (getWraithState()) {
            case LURING -> state.setAndContinue(LURE);
            case REVEALING -> state.setAndContinue(REVEAL);
            // FLY plays when m_165925_ on the velocity exceeds 0.004; otherwise IDLE.
            case HUNTING -> state.setAndContinue(
                    this.m_20184_().m_165925_() > 0.004 ? FLY : IDLE);
            case FADING -> state.setAndContinue(IDLE);
        };
    }
}
