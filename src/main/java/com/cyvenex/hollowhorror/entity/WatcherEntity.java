/*
 * Defines a hostile mob that moves through four states: it wanders until it has a living player
 * target, stalks that player while the goals registered below call back into it, hunts after being
 * alerted or hurt by a player, and fades out when the hunt ends or, if configured, in open
 * daylight. Each server tick first counts down the shared cooldowns, then runs the logic for the
 * current state, then checks daylight. The goals drive the rest through the public callbacks. The
 * stare, scream, attack and vanish counters live only in fields, while the relocation count is
 * saved and loaded. Animation controllers read the state to pick looping poses and play triggered
 * one-shot clips.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.WatcherHuntGoal;
import com.cyvenex.hollowhorror.entity.ai.WatcherRelocateGoal;
import com.cyvenex.hollowhorror.entity.ai.WatcherStalkGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.jumpscare.Jumpscares;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/** The Watcher: stalks players, relocates while unseen and hunts once provoked. */
public class WatcherEntity extends HorrorMonster {

	/** States are synced to the client so the model stances can follow them. */
	public enum State {
		/**
		 * Ordinals double as the ids passed to setStateId, so reordering these constants changes
		 * what an existing id means; new constants belong at the end.
		 */
		WANDERING, STALKING, HUNTING, VANISHING;

		static State byId(int id) {
			State[] values = values();
			// Any id outside 0..3, such as -1 or 4, falls back to WANDERING instead of throwing.
			return id >= 0 && id < values.length ? values[id] : WANDERING;
		}
	}

	/**
	 * These keys are passed to triggerAnim and must match the names registered with
	 * triggerableAnim on the action controller.
	 */
	public static final String ANIM_ATTACK = "attack";
	public static final String ANIM_SCREAM = "scream";
	public static final String ANIM_SUDDEN_TURN = "sudden_turn";

	/**
	 * Looping clips feed the movement controller, the play-once clips are triggered on demand, and
	 * VANISH and DEATH use thenPlayAndHold so their last frame stays.
	 */
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.watcher.idle");
	private static final RawAnimation STARE = RawAnimation.begin().thenLoop("animation.watcher.stare");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.watcher.walk");
	private static final RawAnimation SPRINT = RawAnimation.begin().thenLoop("animation.watcher.sprint");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.watcher.attack");
	private static final RawAnimation SCREAM = RawAnimation.begin().thenPlay("animation.watcher.scream");
	private static final RawAnimation SUDDEN_TURN = RawAnimation.begin().thenPlay("animation.watcher.sudden_turn");
	private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.watcher.hurt");
	private static final RawAnimation VANISH = RawAnimation.begin().thenPlayAndHold("animation.watcher.vanish");
	private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.watcher.death");

	/** How long the scream lasts; no attack starts while it plays. */
	public static final int SCREAM_TICKS = 30;
	/** How long an attack lasts; the hit connects mid-animation. */
	public static final int ATTACK_TICKS = 13;
	/**
	 * The hit lands when 13 - attackTicks equals 8, that is on the eighth hunt tick after
	 * startAttack, when attackTicks has dropped to 5.
	 */
	private static final int ATTACK_IMPACT_TICK = 8;
	/**
	 * Added to ATTACK_TICKS in startAttack, giving a 35-tick wait from the start of one swing to
	 * the earliest next one.
	 */
	private static final int ATTACK_RECOVERY_TICKS = 22;
	/**
	 * Starting a swing needs a squared distance of at most 9.0, but the impact check allows 0.75
	 * more (3.75 squared = 14.0625), so a target that steps back slightly mid-swing is still hit.
	 */
	private static final double ATTACK_REACH = 3.0D;
	private static final int VANISH_TICKS = 30;
	/**
	 * Upper bound for relocations, enforced on each relocation and again when loading saved data.
	 */
	private static final int MAX_RELOCATIONS = 16;
	/** Once the target is this far away, the Watcher gives up on the hunt. */
	private static final double LOSE_INTEREST_DISTANCE = 48.0D;

	/**
	 * Gaze counter kept by updateStare; it is reset to zero when the stalk restarts, on relocation
	 * and when a hunt begins.
	 */
	private int stareTicks;
	private int relocateCooldown;
	private int relocations;
	/**
	 * Counts ticks of the current hunt from zero and is compared against the configured hunt
	 * length in seconds times 20.
	 */
	private int huntTicks;
	private int screamTicks;
	private int attackTicks;
	private int attackCooldown;
	private int vanishTicks;
	/** A relocation happened - reveal it on the next gaze. */
	private boolean revealPending;

	public WatcherEntity(EntityType<? extends WatcherEntity> type, Level level) {
		super(type, level);
		this.f_21364_ = 15;
		this.m_274367_(1.0F);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 40.0D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22281_, 7.0D)
				.m_22268_(Attributes.f_22282_, 0.5D)
				.m_22268_(Attributes.f_22277_, 64.0D)
				.m_22268_(Attributes.f_22284_, 2.0D)
				.m_22268_(Attributes.f_22278_, 0.6D);
	}

	/**
	 * Natural and chunk-generation spawns need open sky above and no other
	 * Watcher within the configured exclusion radius; other spawn reasons only
	 * need the usual monster rules.
	 */
	public static boolean checkWatcherSpawnRules(EntityType<WatcherEntity> type, ServerLevelAccessor level,
			MobSpawnType reason, BlockPos pos, RandomSource random) {
		// The base monster checks run first for every spawn reason; the extra rules only tighten
		// natural and chunk-generation spawns.
		if (!Monster.m_219013_(type, level, reason, pos, random)) {
			return false;
		}
		if (reason != MobSpawnType.NATURAL && reason != MobSpawnType.CHUNK_GENERATION) {
			return true;
		}
		if (!level.m_45527_(pos)) {
			return false;
		}
		int radius = HorrorConfig.WATCHER_SPAWN_EXCLUSION_RADIUS.get();
		// A radius of zero or less skips the search; otherwise any Watcher inside the box sized by
		// radius around pos blocks the spawn.
		return radius <= 0 || level.m_45976_(WatcherEntity.class,
				new AABB(pos).m_82400_(radius)).isEmpty();
	}

	@Override
	protected void m_8099_() {
		// Lower priority numbers take precedence, so hunting outranks stalking, which outranks
		// relocating, with strolling and looking around at the bottom.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new WatcherHuntGoal(this));
		this.f_21345_.m_25352_(2, new WatcherStalkGoal(this));
		this.f_21345_.m_25352_(3, new WatcherRelocateGoal(this));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
		// The tick reacts to this targeting: once a living Player target appears, WANDERING
		// switches to STALKING.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false, null));
	}

	// ==== Shared state =====================================================

	public State getWatcherState() {
		return State.byId(this.stateId());
	}

	private void setWatcherState(State state) {
		this.setStateId(state.ordinal());
	}

	public boolean isVanishing() {
		return this.getWatcherState() == State.VANISHING;
	}

	// ==== Server tick ======================================================

	@Override
	protected void m_8024_() {
		super.m_8024_();
		// Cooldowns count down in every state, including while vanishing, before the state logic
		// reads them.
		if (this.relocateCooldown > 0) {
			this.relocateCooldown--;
		}
		if (this.attackCooldown > 0) {
			this.attackCooldown--;
		}

		LivingEntity target = this.m_5448_();
		switch (this.getWatcherState()) {
			case WANDERING -> {
				if (target instanceof Player && target.m_6084_()) {
					this.stareTicks = 0;
					this.setWatcherState(State.STALKING);
				}
			}
			case STALKING -> {
				if (target == null || !target.m_6084_()) {
					// Target gone: the stalk resets.
					this.stareTicks = 0;
					this.revealPending = false;
					this.setWatcherState(State.WANDERING);
				}
			}
			case HUNTING -> tickHunt(target);
			case VANISHING -> tickVanish();
			default -> {
			}
		}

		// This runs after the switch, so the state test already sees a vanish started this tick;
		// the level checks only run when f_19797_ is a multiple of 20.
		if (this.getWatcherState() != State.VANISHING && HorrorConfig.WATCHER_VANISH_IN_DAYLIGHT.get()
				&& this.f_19797_ % 20 == 0 && this.m_9236_().m_46461_()
				&& this.m_9236_().m_45527_(BlockPos.m_274446_(this.m_146892_()))) {
			this.beginVanish();
		}
	}

	private void tickHunt(LivingEntity target) {
		// Only beginHunt sets screamTicks, so it counts down only here, and beginVanish zeroes it.
		if (this.screamTicks > 0) {
			this.screamTicks--;
		}
		if (this.attackTicks > 0) {
			this.attackTicks--;
			// Fires once per swing, and the attack sound plays only when m_7327_ returns true.
			if (ATTACK_TICKS - this.attackTicks == ATTACK_IMPACT_TICK && target != null && target.m_6084_()
					&& this.m_20280_(target) <= ((ATTACK_REACH + 0.75D) * (ATTACK_REACH + 0.75D))
					&& this.m_7327_(target)) {
				this.m_5496_(ModSounds.WATCHER_ATTACK.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
			}
		}

		// The counter grows before the limit check, so with a 60-second setting the vanish begins
		// on the tick huntTicks reaches 1201.
		this.huntTicks++;
		// The target counts as escaped if it is missing, fails m_6084_, fails the
		// EntitySelector.f_20406_ filter or is over 48 blocks away, which is compared squared as
		// 2304.
		boolean escaped = target == null || !target.m_6084_() || !EntitySelector.f_20406_.test(target)
				|| this.m_20280_(target) > LOSE_INTEREST_DISTANCE * LOSE_INTEREST_DISTANCE;
		if (escaped || this.huntTicks > HorrorConfig.WATCHER_HUNT_SECONDS.get() * 20) {
			// Target lost or the chase ran too long: it fades away.
			this.beginVanish();
		}
	}

	private void tickVanish() {
		// Called on every vanishing tick, not just once in beginVanish.
		holdStill();
		// vanishTicks is read before it is decremented, so bursts fall on 30, 27, ..., 3: ten
		// bursts over the fade.
		if (this.m_9236_() instanceof ServerLevel server && this.vanishTicks % 3 == 0) {
			server.m_8767_(ParticleTypes.f_123755_, this.m_20185_(),
					this.m_20186_() + this.m_20206_() * 0.5D, this.m_20189_(),
					6, 0.3D, this.m_20206_() * 0.35D, 0.3D, 0.01D);
		}
		// With the pre-decrement, a count starting at 30 removes the entity on the 30th vanishing
		// tick, after one final larger burst.
		if (--this.vanishTicks <= 0) {
			if (this.m_9236_() instanceof ServerLevel server) {
				server.m_8767_(ParticleTypes.f_123765_, this.m_20185_(),
						this.m_20186_() + 0.5D, this.m_20189_(), 24, 0.4D, 0.4D, 0.4D, 0.02D);
			}
			this.m_146870_();
		}
	}

	// ==== State changes ====================================================

	public void beginHunt(Player player) {
		State state = this.getWatcherState();
		// Guards against re-entry: a second alert during a hunt does not restart the scream, and a
		// vanishing Watcher or one for which m_21224_ is true cannot be pulled back into a hunt.
		if (state == State.HUNTING || state == State.VANISHING || this.m_21224_()) {
			return;
		}
		this.m_6710_(player);
		this.setWatcherState(State.HUNTING);
		this.huntTicks = 0;
		// While screamTicks is above zero, canStartAttack returns false, so no swing begins during
		// the first 30 hunt ticks.
		this.screamTicks = SCREAM_TICKS;
		this.stareTicks = 0;
		// Clearing the flag makes isRevealPending report false for the whole hunt.
		this.revealPending = false;
		this.holdStill();
		this.triggerAnim("action", ANIM_SCREAM);
		this.m_5496_(ModSounds.WATCHER_SCREAM.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.15F);
		// Only a player close enough to the scream gets the jumpscare.
		if (this.m_20270_(player) < 32.0F) {
			Jumpscares.send(player, Jumpscare.WATCHER);
		}
	}

	public void beginVanish() {
		if (this.isVanishing() || this.m_21224_()) {
			return;
		}
		this.setWatcherState(State.VANISHING);
		// Attack and scream counters are zeroed so isAttacking and isScreaming report false during
		// the fade.
		this.vanishTicks = VANISH_TICKS;
		this.attackTicks = 0;
		this.screamTicks = 0;
		this.holdStill();
		this.m_6710_(null);
		this.m_5496_(ModSounds.WATCHER_VANISH.get(), 1.0F, 1.0F);
	}

	// ==== Goal callbacks ===================================================

	public boolean isScreaming() {
		return this.screamTicks > 0;
	}

	public boolean isAttacking() {
		return this.attackTicks > 0;
	}

	public boolean canStartAttack(LivingEntity target) {
		// All five must hold: no cooldown, no swing in progress, no scream, a squared distance
		// within 9.0 and a passing m_142582_; a target 2.9 blocks away (8.41) qualifies, one at
		// 3.1 (9.61) does not.
		return this.attackCooldown <= 0 && this.attackTicks <= 0 && this.screamTicks <= 0
				&& this.m_20280_(target) <= ATTACK_REACH * ATTACK_REACH && this.m_142582_(target);
	}

	public void startAttack() {
		this.attackTicks = ATTACK_TICKS;
		this.attackCooldown = ATTACK_RECOVERY_TICKS + ATTACK_TICKS;
		this.triggerAnim("action", ANIM_ATTACK);
	}

	/**
	 * Tracks a player's gaze: the count grows by one per tick while stared at
	 * and drains by two per tick otherwise, never below zero. Returns the new count.
	 */
	public int updateStare(boolean staredAt) {
		// Example: five stared ticks give 5; unstared ticks then give 3, 1 and 0.
		this.stareTicks = staredAt ? this.stareTicks + 1 : Math.max(0, this.stareTicks - 2);
		return this.stareTicks;
	}

	public int getRelocateCooldown() {
		return this.relocateCooldown;
	}

	public void setRelocateCooldown(int ticks) {
		this.relocateCooldown = ticks;
	}

	public int getRelocations() {
		return this.relocations;
	}

	public boolean isRevealPending() {
		return this.revealPending;
	}

	/**
	 * Called after the Watcher relocates: faces roughly away from the target,
	 * marks a reveal as pending and resets the stare count.
	 */
	public void onRelocated(Player target) {
		// The count stops rising at 16.
		this.relocations = Math.min(this.relocations + 1, MAX_RELOCATIONS);
		this.revealPending = true;
		this.stareTicks = 0;
		float toTarget = yawTowards(target);
		// The added term is (r - 0.5) * 80, with r from f_19796_.m_188501_; r = 0.75 adds 20,
		// giving toTarget + 200.
		float away = toTarget + 180.0F + (this.f_19796_.m_188501_() - 0.5F) * 80.0F;
		// The same angle goes to all three yaw setters so they agree.
		this.m_146922_(away);
		this.m_5618_(away);
		this.m_5616_(away);
		this.m_5496_(ModSounds.WATCHER_CREEP.get(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.2F);
	}

	public void revealTo(Player viewer) {
		this.revealPending = false;
		float yaw = yawTowards(viewer);
		this.m_146922_(yaw);
		this.m_5618_(yaw);
		this.m_5616_(yaw);
		this.triggerAnim("action", ANIM_SUDDEN_TURN);
		this.m_5496_(ModSounds.WATCHER_STING.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.1F);
	}

	private float yawTowards(LivingEntity other) {
		double dx = other.m_20185_() - this.m_20185_();
		double dz = other.m_20189_() - this.m_20189_();
		// Mth.m_14136_(dz, dx) is converted from radians to degrees, then shifted by -90.
		return (float) (Mth.m_14136_(dz, dx) * (180.0F / (float) Math.PI)) - 90.0F;
	}

	// ==== Combat plumbing ==================================================

	@Override
	public void onAlerted(Player player) {
		// Alerts go into beginHunt and share its guards.
		this.beginHunt(player);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// While vanishing only damage that bypasses invulnerability gets through.
		if (this.isVanishing() && !source.m_269533_(DamageTypeTags.f_268738_)) {
			return false;
		}
		// A hunt starts only when super accepted the damage, so a hit that super rejects does not
		// provoke one.
		boolean hurt = super.m_6469_(source, amount);
		if (hurt && !this.m_9236_().f_46443_ && this.m_6084_()
				&& source.m_7639_() instanceof Player player
				// Creative and spectator attackers don't provoke a hunt.
				&& EntitySelector.f_20406_.test(player)) {
			this.beginHunt(player);
		}
		return hurt;
	}

	@Override
	protected boolean blocksOneShots() {
		return super.blocksOneShots() || this.isVanishing();
	}

	@Override
	public boolean tracksHead() {
		return super.tracksHead() && !this.isVanishing();
	}

	/**
	 * Example: a value of 2.0 in f_20378_ puts the eyes at 1.78.
	 */
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		// Eyes sit near the top of the hitbox.
		return dimensions.f_20378_ * 0.89F;
	}

	/** Puts the Watcher into a state outside normal play - showcase use. */
	public void setStateForShowcase(State state) {
		// Skips the guards and counter setup in beginHunt and beginVanish, so counters such as
		// vanishTicks keep whatever values they had.
		this.setWatcherState(state);
	}

	@Override
	public int m_8085_() {
		return 110;
	}

	// ==== Sounds ===========================================================

	@Override
	protected SoundEvent stepSound() {
		return ModSounds.WATCHER_STEP.get();
	}

	@Override
	protected SoundEvent m_7515_() {
		// Silent while hunting.
		return this.getWatcherState() == State.HUNTING ? null : ModSounds.WATCHER_AMBIENT.get();
	}

	@Override
	public int m_8100_() {
		return 200;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return ModSounds.WATCHER_HURT.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSounds.WATCHER_DEATH.get();
	}

	// ==== Persistence ======================================================

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Only the relocation count is written here; the tick counters are not, so they start
		// again from zero after loading.
		tag.m_128405_("Relocations", this.relocations);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Clamped to 0..16, so an out-of-range saved value cannot go past the cap.
		this.relocations = Mth.m_14045_(tag.m_128451_("Relocations"), 0, MAX_RELOCATIONS);
	}

	// ==== Animation ========================================================

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The movement controller blends over 6 ticks and picks a clip on each update through
		// movementPredicate.
		controllers.add(new AnimationController<>(this, "movement", 6, this::movementPredicate)
				.setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
		// The action and hurt controllers use triggeredOnly and receiveTriggeredAnimations, so
		// they play what triggerAnim sends them.
		controllers.add(new AnimationController<>(this, "action", 2, state -> triggeredOnly(state))
				.receiveTriggeredAnimations()
				.triggerableAnim(ANIM_ATTACK, ATTACK)
				.triggerableAnim(ANIM_SCREAM, SCREAM)
				.triggerableAnim(ANIM_SUDDEN_TURN, SUDDEN_TURN));
		controllers.add(new AnimationController<>(this, "hurt", 1, state -> triggeredOnly(state))
				.receiveTriggeredAnimations()
				.triggerableAnim("hurt", HURT));
	}

	private PlayState movementPredicate(AnimationState<WatcherEntity> state) {
		// Checks run in priority order: death, then vanish, then moving, then the standing pose.
		if (this.m_21224_()) {
			return state.setAndContinue(DEATH);
		}
		State watcherState = this.getWatcherState();
		if (watcherState == State.VANISHING) {
			return state.setAndContinue(VANISH);
		}
		if (state.isMoving()) {
			return state.setAndContinue(watcherState == State.HUNTING ? SPRINT : WALK);
		}
		// Standing still while stalking shows the stare pose.
		return state.setAndContinue(watcherState == State.STALKING ? STARE : IDLE);
	}
}
