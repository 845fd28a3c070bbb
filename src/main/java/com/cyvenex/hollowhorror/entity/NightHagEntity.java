/*
 * Runs a stalking monster as a three-state machine held in stateId, with stateTicks restarting at
 * each state change. Each m_8024_ call advances the counters, finds or re-finds a victim, sends
 * her to VANISHING if the victim is lost, and then hands off to the handler for the current state.
 * CREEPING re-applies paralyse, paths toward the victim and counts stare time, and switches to
 * LOOMING once within REACH. LOOMING strikes on a fixed count and then vanishes. vanish records
 * whether staring caused the exit, and that flag decides the hair drop when the VANISHING
 * countdown removes her.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.jumpscare.Jumpscares;
import com.cyvenex.hollowhorror.registry.ModItems;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Night Hag, a horror monster whose three states drive its GeckoLib animation controller.
 *
 * <p>CREEPING: paces toward the victim, keeping them slowed and weakened. LOOMING: halts, grows
 * taller ({@link #m_6972_}), strikes on a timed beat and vanishes. VANISHING: dissolves and is
 * removed. A victim who stares long enough drives her off, and she leaves her hair behind.
 */
public class NightHagEntity extends HorrorMonster {
    /**
     * This key has to match both the triggerAnim call in tickLooming and the triggerableAnim
     * registration on the "action" controller, or the swipe never plays.
     */
    public static final String ANIM_ATTACK = "attack";

    /**
     * Looming lasts 50 counts and the strike lands at 39, so she vanishes 11 counts after
     * striking.
     */
    public static final int LOOM_TICKS = 50;
    private static final int LOOM_STRIKE_TICK = 39;
    /**
     * At removal on count 24, particles have spawned on every even count, which gives 12 bursts.
     */
    private static final int VANISH_TICKS = 24;
    /**
     * lifeTicks above 1200 forces a vanish, so the 1201st call ends her.
     */
    private static final int MAX_LIFE_TICKS = 20 * 60;
    /**
     * Compared with <= in tickCreeping, so a distance of exactly 1.7 already starts the loom.
     */
    private static final double REACH = 1.7;
    private static final EntityDimensions LOOMING_SIZE = EntityDimensions.m_20395_(0.8F, 2.6F);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.night_hag.idle");
    private static final RawAnimation CRAWL = RawAnimation.begin().thenLoop("animation.night_hag.crawl");
    private static final RawAnimation CREEP = RawAnimation.begin().thenLoop("animation.night_hag.creep");
    /**
     * Play-and-hold animations freeze on their last frame; the looped ones repeat for as long as
     * the state lasts.
     */
    private static final RawAnimation LOOM = RawAnimation.begin().thenPlayAndHold("animation.night_hag.loom");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.night_hag.attack");
    private static final RawAnimation VANISH = RawAnimation.begin().thenPlayAndHold("animation.night_hag.vanish");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.night_hag.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.night_hag.death");

    /**
     * The ordinal is the stored state id, so reordering these constants changes what an existing
     * id means.
     */
    public enum State {
        CREEPING, LOOMING, VANISHING;

        public static State byId(int id) {
            State[] values = values();
            // Any id out of range falls back to CREEPING, so both -1 and 5 read as CREEPING.
            return id >= 0 && id < values.length ? values[id] : CREEPING;
        }
    }

    @Nullable
    private UUID victimId;
    @Nullable
    private Player victimRef;
    private int stateTicks;
    private int stareTicks;
    private int lifeTicks;
    /**
     * Set only by vanish; it is true only when a stare drove her off.
     */
    private boolean banished;

    public NightHagEntity(EntityType<? extends NightHagEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
        // This is the same call onStateSynced makes, run here so the result starts from the
        // initial state.
        m_6210_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster defaults and overrides five attribute values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 24.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        // Only FloatGoal is registered; approach and stillness are driven directly from the tick
        // handlers.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    public State getHagState() {
        return State.byId(stateId());
    }

    private void setHagState(State state) {
        setStateId(state.ordinal());
        // Resetting here makes each state's timers count from entry; the first handler call then
        // sees 1.
        stateTicks = 0;
    }

    @Override
    protected void onStateSynced() {
        // m_6972_ depends on the state, so a synced state change refreshes through this call.
        m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return getHagState() == State.LOOMING ? LOOMING_SIZE : super.m_6972_(pose);
    }

    public void setVictim(Player player) {
        this.victimId = player.m_20148_();
        this.victimRef = player;
    }

    @Nullable
    public Player getVictim() {
        // The cached reference is used unless m_213877_ flags it; otherwise the UUID is looked up
        // in the current level.
        if (victimRef != null && !victimRef.m_213877_()) {
            return victimRef;
        }
        if (victimId != null) {
            Player p = m_9236_().m_46003_(victimId);
            if (p != null) {
                victimRef = p;
                return p;
            }
        }
        // victimId is kept when the lookup fails, so m_8024_ will not pick a new victim and she
        // vanishes instead.
        return null;
    }

    public int getStareTicks() {
        return stareTicks;
    }

    public static int stareTicksToBanish() {
        // Configured seconds times 20, rounded; for example 2.5 gives 50. It is read on every
        // call, so config changes apply at once.
        return (int) Math.round(HorrorConfig.HAG_STARE_SECONDS.get() * 20.0D);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        stateTicks++;
        lifeTicks++;

        Player victim = getVictim();
        // A new victim is sought only when none was ever set: the nearest player within 16 who
        // passes the EntitySelector filter.
        if (victim == null && victimId == null) {
            // Stalk rather than persist — only the nearby.
            Player p = m_9236_().m_45930_(this, 16.0D);
            if (p != null && EntitySelector.f_20406_.test(p)) {
                setVictim(p);
                victim = p;
            }
        }

        State state = getHagState();
        // The check is skipped while VANISHING, so the removal countdown finishes even after the
        // victim is gone.
        if (state != State.VANISHING) {
            if (victim == null || !victim.m_6084_() || victim.m_9236_() != m_9236_()
                    || m_20270_(victim) > 24.0F || lifeTicks > MAX_LIFE_TICKS) {
                vanish(false);
                // Returning skips the handler; the next call sees VANISHING.
                return;
            }
        }

        switch (state) {
            case CREEPING -> tickCreeping(victim);
            case LOOMING -> tickLooming(victim);
            case VANISHING -> {
                holdStill();
                if (m_9236_() instanceof ServerLevel server && stateTicks % 2 == 0) {
                    server.m_8767_(ParticleTypes.f_123765_, m_20185_(), m_20186_() + 0.8D,
                            m_20189_(), 4, 0.3D, 0.4D, 0.3D, 0.01D);
                }
                if (stateTicks >= VANISH_TICKS) {
                    if (banished) {
                        // m_188503_(2) yields 0 or 1, so a banished hag drops 1 or 2 hairs.
                        m_19983_(new ItemStack(ModItems.HAG_HAIR.get(), 1 + this.f_19796_.m_188503_(2)));
                    }
                    m_146870_();
                }
            }
        }
    }

    public void paralyse(Player victim) {
        // Effects of 30 counts are refreshed every 10 by tickCreeping, so they never lapse while
        // she creeps; the false flags hide their particles.
        victim.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 30, 6, false, false), this);
        victim.m_147207_(new MobEffectInstance(MobEffects.f_19599_, 30, 3, false, false), this);
        victim.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 30, 2, false, false), this);
        victim.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false), this);
    }

    private void tickCreeping(Player victim) {
        // Refresh the short-lived effects every half second.
        if (stateTicks % 10 == 1) {
            paralyse(victim);
        }
        m_21563_().m_24960_(victim, 30.0F, 30.0F);

        // While watched she holds still and returns early, so a steady stare stops her from
        // closing in.
        boolean watched = ObservationUtil.isInView(victim, this, 0.9D);
        if (watched) {
            holdStill();
            if (++stareTicks >= stareTicksToBanish()) {
                vanish(true);
            }
            return;
        }

        // Turning away pardons part of the gaze — slowly, so a glance does not reset the stare.
        if (f_19797_ % 3 == 0 && stareTicks > 0) {
            stareTicks--;
        }

        if (m_20270_(victim) <= REACH) {
            // Entering LOOMING resets stateTicks, stops navigation, plays the loom sound and sends
            // the jumpscare before returning.
            setHagState(State.LOOMING);
            m_21573_().m_26573_();
            m_5496_(ModSounds.NIGHT_HAG_LOOM.get(), 1.2F, 1.0F);
            Jumpscares.send(victim, Jumpscare.NIGHT_HAG);
            return;
        }

        // The path is re-issued only every 10 counts, at speed 0.7.
        if (f_19797_ % 10 == 0) {
            m_21573_().m_5624_(victim, 0.7D);
        }
    }

    private void tickLooming(Player victim) {
        holdStill();
        // Here paralyse runs on every call, not every tenth.
        paralyse(victim);
        m_21563_().m_24960_(victim, 60.0F, 60.0F);

        if (stateTicks == LOOM_STRIKE_TICK - 9) {
            triggerAnim("action", ANIM_ATTACK); // the swipe, nine ticks ahead of the strike
        }
        // The strike needs distance under 3 and m_7327_ returning true; only then does the
        // 1200-count effect and the attack sound follow.
        if (stateTicks == LOOM_STRIKE_TICK && m_20270_(victim) < 3.0F && m_7327_(victim)) {
            victim.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 20 * 60, 0), this);
            m_5496_(ModSounds.NIGHT_HAG_ATTACK.get(), 1.0F, 1.0F);
        }
        if (stateTicks >= LOOM_TICKS) {
            // Leaving through this call passes false, so a completed loom drops no hair.
            vanish(false);
        }
    }

    public void vanish(boolean driven) {
        // The guard makes repeat calls no-ops, so the first call's driven value stands.
        if (getHagState() == State.VANISHING) {
            return;
        }
        banished = driven;
        setHagState(State.VANISHING);
        m_21573_().m_26573_();
        m_5496_(ModSounds.NIGHT_HAG_VANISH.get(), 1.0F, 1.0F);

        Player victim = getVictim();
        if (victim != null) {
            // Three of the four paralyse effects are cleared; f_19613_ is left to run out,
            // including the longer one from the strike.
            victim.m_21195_(MobEffects.f_19597_);
            victim.m_21195_(MobEffects.f_19599_);
            victim.m_21195_(MobEffects.f_216964_);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (getHagState() == State.VANISHING) {
            // Damage is refused during VANISHING, so the dissolve cannot be cut short by a kill.
            return false; // she is already unmade
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void onAlerted(Player player) {
        // Alerts are ignored.
    }

    /** Never despawns because of distance. */
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean tracksHead() {
        // Head tracking is switched off while she dissolves.
        return super.tracksHead() && getHagState() != State.VANISHING;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (victimId != null) {
            // Only Victim and Life are written here; the stare count, the state timer and the
            // banished flag are not.
            tag.m_128362_("Victim", victimId);
        }
        tag.m_128405_("Life", lifeTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Victim")) {
            victimId = tag.m_128342_("Victim");
        }
        lifeTicks = tag.m_128451_("Life");
    }

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.NIGHT_HAG_CREEP.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Null outside CREEPING, so looming and vanishing stay silent between the event sounds.
        return getHagState() == State.CREEPING ? ModSounds.NIGHT_HAG_AMBIENT.get() : null;
    }

    @Override
    public int m_8100_() {
        return 60;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.NIGHT_HAG_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.NIGHT_HAG_DEATH.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The "movement" controller follows the state; "action" and "hurt" play only triggered
        // animations, and the "action" name must match tickLooming's triggerAnim.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<NightHagEntity> state) {
        if (m_21224_()) {
            // The death animation takes priority over every state.
            return state.setAndContinue(DEATH);
        }
        return state.setAndContinue(switch (getHagState()) {
            // While moving in CREEPING it plays CREEP if a victim resolves, otherwise CRAWL; when
            // still it plays IDLE.
            case CREEPING -> state.isMoving() ? (getVictim() != null ? CREEP : CRAWL) : IDLE;
            case LOOMING -> LOOM;
            case VANISHING -> VANISH;
        });
    }
}
