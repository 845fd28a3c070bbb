/*
 * Defines a crawling monster whose behaviour depends on a four-value state that each server AI
 * step recomputes from the retreating flag, the hunting flag and the current target. Goals
 * registered in m_8099_ read that state and call the public flag methods, while the AI step counts
 * down the pounce cooldown and advances a lazily built TimedAttack, dealing damage when the attack
 * fires in reach. The state is stored through stateId and setStateId, and the movement animation
 * controller reads it back to pick a loop. Each server tick copies f_19862_ into DATA_CLIMBING,
 * which m_6147_ then reports on both sides.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.ai.CrawlerPounceGoal;
import com.cyvenex.hollowhorror.entity.ai.CrawlerRetreatGoal;
import com.cyvenex.hollowhorror.entity.ai.CrawlerStalkGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.LightUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class CrawlingOneEntity extends HorrorMonster {

    /**
     * Ids written by setStateId(next.ordinal()) are read back by index in byId, so reordering
     * these constants changes which state a stored id means.
     */
    public enum State {
        PROWLING, STALKING, HUNTING, RETREATING;

        public static State byId(int id) {
            State[] values = values();
            // Out-of-range ids such as -1 or 4 fall back to PROWLING instead of throwing.
            return id >= 0 && id < values.length ? values[id] : PROWLING;
        }
    }

    /**
     * These names must match the triggerableAnim keys registered on the "action" controller in
     * registerControllers.
     */
    public static final String ANIM_POUNCE = "pounce";
    public static final String ANIM_ATTACK = "attack";

    /**
     * Passed as the second argument of the TimedAttack built in attack().
     */
    public static final int POUNCE_WINDUP = 7;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.crawling_one.idle");
    private static final RawAnimation STALK = RawAnimation.begin().thenLoop("animation.crawling_one.stalk");
    private static final RawAnimation CRAWL = RawAnimation.begin().thenLoop("animation.crawling_one.crawl");
    private static final RawAnimation RETREAT = RawAnimation.begin().thenLoop("animation.crawling_one.retreat");
    private static final RawAnimation POUNCE = RawAnimation.begin().thenPlay("animation.crawling_one.pounce");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.crawling_one.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.crawling_one.hurt");
    /**
     * Unlike the looping movement animations, DEATH plays once and holds its last frame.
     */
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.crawling_one.death");

    /**
     * Registered in m_8097_ with a default of false, written only on the server in m_8119_ and
     * read by m_6147_.
     */
    private static final EntityDataAccessor<Boolean> DATA_CLIMBING = SynchedEntityData.m_135353_(CrawlingOneEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Null until the first call to attack(), so all access goes through that method.
     */
    private TimedAttack attack;
    private boolean hunting;
    private boolean retreating;
    /**
     * Limits the wound retreat to once per target; it is cleared when the target is lost or no
     * longer alive.
     */
    private boolean woundRetreatUsed;
    /**
     * Counted in AI steps: set by onPounceFinished and reduced by one each m_8024_ call until
     * zero.
     */
    private int pounceCooldown;

    /**
     * Lazy creation means the melee goal, canPounce and m_8024_ all share one TimedAttack
     * instance.
     */
    private TimedAttack attack() {
        if (attack == null) {
            attack = new TimedAttack(12, POUNCE_WINDUP, 14, 1.8);
        }
        return attack;
    }

    public CrawlingOneEntity(EntityType<? extends CrawlingOneEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 28.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22278_, 0.3D);
    }

    public static boolean checkCrawlerSpawnRules(EntityType<CrawlingOneEntity> type, ServerLevelAccessor level,
                                                 MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The base monster check runs first, so its failure rejects even spawn-egg and command
        // spawns.
        if (!Monster.m_219013_(type, level, spawnType, pos, random)) {
            return false;
        }
        // deliberate spawns always pass; natural spawns only deep and without sky access
        return spawnType == MobSpawnType.SPAWN_EGG
                || spawnType == MobSpawnType.COMMAND
                || (pos.m_123342_() < 40 && !level.m_45527_(pos));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // DATA_CLIMBING must be defined here before m_8119_ and m_6147_ read or write it.
        this.f_19804_.m_135372_(DATA_CLIMBING, false);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WallClimberNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers run first, so retreat outranks pounce and melee, and melee outranks
        // stalking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new CrawlerRetreatGoal(this));
        this.f_21345_.m_25352_(2, new CrawlerPounceGoal(this));
        // The melee goal shares the TimedAttack through this::attack, runs only while the state is
        // HUNTING, and fires the "attack" trigger on the action controller.
        this.f_21345_.m_25352_(3, new AnimatedMeleeGoal(this, this::attack,
                () -> this.getCrawlerState() == State.HUNTING, 1.35, () -> this.triggerAnim("action", ANIM_ATTACK)));
        this.f_21345_.m_25352_(4, new CrawlerStalkGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ---- state ----

    public State getCrawlerState() {
        // Converts the stored id through byId, so a bad id reads as PROWLING.
        return State.byId(this.stateId());
    }

    public boolean isHunting() {
        return this.hunting;
    }

    public void beginHunting() {
        // The guard makes the screech play only when hunting starts; repeated calls while already
        // hunting are silent. Its pitch is 1.1 plus 0.2 times a random float.
        if (!this.hunting) {
            this.hunting = true;
            this.m_5496_(ModSounds.CRAWLER_SCREECH.get(), 1.0F, 1.1F + this.f_19796_.m_188501_() * 0.2F);
        }
    }

    public void setRetreating(boolean retreating) {
        // Only sets the flag; the state changes to RETREATING at the next m_8024_ call.
        this.retreating = retreating;
    }

    public boolean shouldFleeLight() {
        int threshold = HorrorConfig.CRAWLER_LIGHT_THRESHOLD.get();
        // A threshold of zero or less turns light fleeing off; with a threshold of 7, block light
        // of 7 or more triggers it.
        return threshold > 0 && LightUtil.blockLight(this) >= threshold;
    }

    public boolean shouldFleeWounds() {
        // Requires a target, an unused retreat and health below 30 percent: if m_21233_ returns
        // 28, the cutoff is 8.4.
        return !this.woundRetreatUsed && this.m_5448_() != null && this.m_21223_() < this.m_21233_() * 0.3F;
    }

    public void consumeWoundRetreat() {
        this.woundRetreatUsed = true;
    }

    public boolean canPounce() {
        // Blocking the pounce while the timed attack is active keeps pounce and melee from
        // overlapping.
        return this.pounceCooldown <= 0 && !this.attack().isActive();
    }

    public void onPounceFinished() {
        // Converts seconds to ticks at 20 per second, so a 5 second setting gives 100 steps.
        this.pounceCooldown = HorrorConfig.CRAWLER_POUNCE_COOLDOWN_SECONDS.get() * 20;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (this.pounceCooldown > 0) {
            this.pounceCooldown--;
        }

        LivingEntity target = this.m_5448_();
        // tick() advances the attack every step whatever the target; damage is applied only when
        // it returns true and the target is alive and within inReach at 0.75.
        if (this.attack().tick() && target != null && target.m_6084_()
                && this.attack().inReach(this, target, 0.75)) {
            // The attack sound plays only if m_7327_ reports a hit.
            if (this.m_7327_(target)) {
                this.m_5496_(ModSounds.CRAWLER_ATTACK.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }
        }

        // Losing the target, or the target no longer being alive, ends the hunt and re-arms the
        // wound retreat for the next target.
        if (target == null || !target.m_6084_()) {
            this.hunting = false;
            this.woundRetreatUsed = false;
        }

        // Retreating wins over everything: with retreating set and a target present the state is
        // RETREATING; with a target but no hunt it is STALKING.
        State next;
        if (this.retreating) {
            next = State.RETREATING;
        } else if (target == null) {
            next = State.PROWLING;
        } else {
            next = this.hunting ? State.HUNTING : State.STALKING;
        }
        this.setStateId(next.ordinal());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server writes the synced flag; clients take it from the synced data.
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(DATA_CLIMBING, this.f_19862_);
        }
    }

    @Override
    public boolean m_6147_() {
        return this.f_19804_.m_135370_(DATA_CLIMBING);
    }

    @Override
    public void m_7601_(BlockState state, Vec3 multiplier) {
        // The block multiplier is skipped for Blocks.f_50033_ and applied normally for every other
        // block.
        if (!state.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(state, multiplier);
        }
    }

    @Override
    public void onAlerted(Player player) {
        // Sets the alerting player as target and starts the hunt, screeching only if not already
        // hunting.
        this.m_6710_(player);
        this.beginHunting();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Retaliation needs accepted damage on the server, a still-alive crawler, and a living
        // source entity that passes EntitySelector.f_20406_.
        if (hurt && !this.m_9236_().f_46443_ && this.m_6084_()
                && source.m_7639_() instanceof LivingEntity attacker
                && EntitySelector.f_20406_.test(attacker)) {
            this.m_6710_(attacker);
            this.beginHunting();
        }
        return hurt;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Returns 0.75 for every pose and size.
        return 0.75F;
    }

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.CRAWLER_STEP.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.CRAWLER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.CRAWLER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.CRAWLER_DEATH.get();
    }

    // ---- animation ----

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement loops blend over 4 ticks and forward sound keyframes to onSoundKeyframe.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate)
                .setSoundKeyframeHandler(this::onSoundKeyframe));
        // The action and hurt controllers play only triggered animations, so they stay idle until
        // triggerAnim names one of their keys.
        controllers.add(new AnimationController<>(this, "action", 2, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_POUNCE, POUNCE)
                .triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<CrawlingOneEntity> state) {
        // Death is checked first so the held death animation overrides any movement loop.
        if (this.m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        if (!state.isMoving()) {
            return state.setAndContinue(IDLE);
        }
        // Moving in PROWLING or STALKING both use the STALK loop.
        return state.setAndContinue(switch (this.getCrawlerState()) {
            case RETREATING -> RETREAT;
            case HUNTING -> CRAWL;
            default -> STALK;
        });
    }
}
