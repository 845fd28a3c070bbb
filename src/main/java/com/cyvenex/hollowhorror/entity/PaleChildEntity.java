/*
 * Runs the Pale Child mob as a tick-driven state machine whose current state lives in the base
 * class as an int id (stateId/setStateId). Each server tick m_8024_ advances stateTicks, drops the
 * watched player if they died, became a spectator or left the level, and then hands off to one
 * handler per state. WATCHING leads to FLEEING when a player comes near or hits it, or to
 * STALKING_BEHIND via appearBehind at night. STALKING_BEHIND ends in TOUCHING or VANISHING, and
 * every exit path ends in vanishNow, which removes the entity. Action animations are started by
 * name and must match the names registered in registerControllers.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.jumpscare.Jumpscares;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.StructureTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Pale Child. It watches the nearest player and runs off giggling when they
 * come too close or hit it. At night, with the player alone, it may appear behind
 * them and creep closer until they turn and look, then it vanishes. If it gets
 * close enough unseen it touches them, then it goes.
 */
public class PaleChildEntity extends HorrorMonster {

    /**
     * Trigger keys passed to triggerAnim; each must equal a triggerableAnim name registered on the
     * "action" controller in registerControllers.
     */
    public static final String ANIM_GIGGLE = "giggle";
    public static final String ANIM_APPEAR = "appear";
    public static final String ANIM_TOUCH = "touch";

    /**
     * The ordinal is what gets stored as the state id, so reordering these constants changes what
     * every stored id means.
     */
    public enum State {
        WATCHING, FLEEING, STALKING_BEHIND, TOUCHING, VANISHING;

        /**
         * Any id outside the table falls back to WATCHING, so -1 or 7 both decode as WATCHING
         * rather than throwing.
         */
        public static State byId(int id) {
            State[] v = values();
            return (id < 0 || id >= v.length) ? WATCHING : v[id];
        }
    }

    /**
     * Tick counts compared against stateTicks. At 20 ticks a second a touch lasts 1.2 s with its
     * hit at 0.6 s, a vanish takes 0.8 s, fleeing gives up after 12 s and stalking after 30 s.
     */
    private static final int TOUCH_TICKS = 24;
    private static final int TOUCH_IMPACT_TICK = 12;
    private static final int VANISH_TICKS = 16;
    private static final int MAX_FLEE_TICKS = 240;
    private static final int MAX_BEHIND_TICKS = 600;

    // ---- Animations ----
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.pale_child.idle");
    /**
     * Looping clips come from thenLoop and one-shots from thenPlay; DEATH uses thenPlayAndHold so
     * it stays on its final pose.
     */
    private static final RawAnimation WATCH = RawAnimation.begin().thenLoop("animation.pale_child.watch");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.pale_child.run");
    private static final RawAnimation GIGGLE = RawAnimation.begin().thenPlay("animation.pale_child.giggle");
    private static final RawAnimation APPEAR = RawAnimation.begin().thenPlay("animation.pale_child.appear");
    private static final RawAnimation TOUCH = RawAnimation.begin().thenPlay("animation.pale_child.touch");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.pale_child.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.pale_child.death");

    /**
     * The player the current state acts on. startFleeing and appearBehind set it, and m_8024_
     * clears it once it is no longer valid; fleeing and stalking treat null as having lost the
     * target.
     */
    @Nullable
    private Player watched;
    private int stateTicks;
    /**
     * appearBehind resets it to 0. In fleeing it drops to 0 whenever the child is seen, while in
     * stalking it only counts up, because being seen there ends the state.
     */
    private int unseenTicks;     // how long the child has been entirely unseen
    /**
     * Countdown between path requests, shared by fleeing (reloaded to 15) and stalking (reloaded
     * to 5).
     */
    private int repathDelay;

    public PaleChildEntity(EntityType<? extends PaleChildEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 14.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    /**
     * Custom spawn gate: spawn eggs and commands always pass. Otherwise it needs a
     * non-peaceful world, darkness and the usual mob spawn rules, no other Pale Child
     * within 64 blocks, and then a 1-in-2 roll near a village or 1-in-6 elsewhere.
     */
    public static boolean checkPaleChildSpawnRules(EntityType<PaleChildEntity> type, ServerLevelAccessor level,
                                                   MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs and commands return before any area or structure lookup, so those cheaper
        // checks come first.
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND) return true;
        if (level.m_46791_() == Difficulty.PEACEFUL) return false;
        if (!Monster.m_219009_(level, pos, random) || !m_217057_(type, level, reason, pos, random)) return false;
        // Only one Pale Child in the area.
        if (!level.m_45976_(PaleChildEntity.class, new AABB(pos).m_82400_(64.0))
                .isEmpty()) return false;
        // More likely near a village: 1-in-2 there, 1-in-6 everywhere else.
        boolean nearVillage = level.m_6018_().m_215010_()
                .m_220491_(pos, StructureTags.f_215889_).m_73603_();
        return random.m_188503_(nearVillage ? 2 : 6) == 0;
    }

    @Override
    protected void m_8099_() {
        // Deliberately quiet — most behaviour is state-driven in m_8024_, not goal-driven.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.5, 0.01F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    // ---- State ----

    public State getChildState() {
        // Decodes through byId, so a corrupt stored id reads as WATCHING.
        return State.byId(stateId());
    }

    private void setChildState(State state) {
        setStateId(state.ordinal());
        // Resetting here means every timeout and the every-20-ticks check count from the moment
        // the state was entered. Calling it with the current state also restarts the count.
        this.stateTicks = 0;
    }

    // ---- Despawn ----

    @Override public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    @Override
    protected void m_8024_() {
        // stateTicks rises before dispatch, so after a handler switches state (setting 0) the next
        // tick sees 1. In VANISHING that gives ticks 1 through 16 of holding still before removal.
        super.m_8024_();
        stateTicks++;

        // Only validity is checked here; distance limits are left to each handler.
        if (watched != null && (!watched.m_6084_() || watched.m_5833_() || watched.m_9236_() != m_9236_())) {
            watched = null;
        }

        switch (getChildState()) {
            case WATCHING -> tickWatching();
            case FLEEING -> tickFleeing();
            case STALKING_BEHIND -> tickBehind();
            case TOUCHING -> tickTouching();
            case VANISHING -> {
                holdStill();
                // Nothing leaves VANISHING except removal, so this state always ends the entity.
                if (stateTicks >= VANISH_TICKS) vanishNow();
            }
        }
    }

    // ---- WATCHING: stand around, and once approached, bolt ----

    private void tickWatching() {
        // Compares squared distance, so 48 blocks becomes 2304. New targets are searched within 32
        // blocks only, so a player 40 blocks away stays watched but would not be picked up fresh.
        // Players rejected by the EntitySelector predicate are dropped again.
        if (watched == null || m_20280_(watched) > 48.0 * 48.0) {
            watched = m_9236_().m_45930_(this, 32.0);
            if (watched != null && !EntitySelector.f_20406_.test(watched)) watched = null;
        }
        Player p = watched;
        if (p == null) return;

        m_21563_().m_24960_(p, 10.0F, 10.0F);
        // Measured each tick against the configured flee distance; once inside it, the child flees
        // from that same player.
        if (m_20270_(p) < HorrorConfig.PALE_CHILD_FLEE_DISTANCE.get()) {
            startFleeing(p);
            return;
        }
        // Cancels any path the stroll goal started while a player is being watched, so the child
        // stands and stares.
        m_21573_().m_26573_();

        // At night, with the player alone, occasionally reappear behind them.
        if (stateTicks % 20 == 0 && isNight() && isAlone(p)
                && f_19796_.m_188500_() < HorrorConfig.PALE_CHILD_ENCOUNTER_CHANCE.get() / 60.0) {
            // Rolled once every 20 ticks with chance config/60; a setting of 0.3 gives 0.005 per
            // check. If appearBehind finds no free spot it returns false and the child stays
            // WATCHING for a later check.
            appearBehind(p);
        }
    }

    /**
     * Zeroing repathDelay makes the first fleeing tick pick an escape path at once. The giggle
     * pitch varies between 0.95 and 1.05.
     */
    private void startFleeing(Player from) {
        setChildState(State.FLEEING);
        triggerAnim("action", ANIM_GIGGLE);
        this.m_5496_(ModSounds.PALE_CHILD_GIGGLE.get(), 1.0F, 0.95F + f_19796_.m_188501_() * 0.1F);
        this.repathDelay = 0;
        this.watched = from;
    }

    private void tickFleeing() {
        Player p = watched;
        if (p == null || stateTicks > MAX_FLEE_TICKS) {
            beginVanish(false); // gave up / lost it
            return;
        }
        boolean seen = ObservationUtil.isInView(p, this, ObservationUtil.IN_VIEW_DOT);
        unseenTicks = seen ? 0 : unseenTicks + 1;
        // Outran it and still unseen — it can slip away cleanly.
        if (unseenTicks > 40 && m_20270_(p) > 16.0F) {
            vanishNow();
            return;
        }
        // Repaths every 15 ticks, or sooner when the current path has finished. The random target
        // lies up to 16 blocks out and 6 up or down, away from the player; when none is found it
        // simply waits for the next attempt.
        if (--repathDelay <= 0 || m_21573_().m_26571_()) {
            repathDelay = 15;
            Vec3 away = DefaultRandomPos.m_148407_(this, 16, 6, p.m_20182_());
            if (away != null) m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.5D);
        }
    }

    // ---- STALKING_BEHIND: appear behind the player, creep closer, then leave ----

    /** Try to appear behind {@code p}. Scans from 2.5 down to 1.5 blocks back and from
     *  one block above to two below for a free spot on solid ground. Returns false if
     *  nothing fits. */
    public boolean appearBehind(Player p) {
        // Unit facing built from the player's yaw with pitch held at 0, then negated so it points
        // straight behind them.
        Vec3 back = Vec3.m_82498_(0.0F, p.m_146908_()).m_82490_(-1.0D);
        // Tries radii 2.5, 2.0 and 1.5, and at each radius heights +1 down to -2: twelve
        // candidates, farther and higher first. The first one that fits wins.
        for (double radius = 2.5D; radius >= 1.5D; radius -= 0.5D) {
            Vec3 target = p.m_20182_().m_82549_(back.m_82490_(radius));
            BlockPos base = BlockPos.m_274446_(target);
            for (int dy = 1; dy >= -2; dy--) {
                BlockPos spot = base.m_7918_(0, dy, 0);
                // The block under the candidate must offer a sturdy upward face to stand on.
                if (!m_9236_().m_8055_(spot.m_7495_()).m_60783_(m_9236_(), spot.m_7495_(), Direction.UP)) continue;
                // The mob type's bounding box placed at the candidate must not collide with
                // anything.
                if (!m_9236_().m_45756_(this, m_6095_().m_20680_().m_20384_(target.f_82479_, spot.m_123342_(), target.f_82481_)))
                    continue;
                // Horizontal position keeps the exact offset point; only the height snaps to the
                // chosen block.
                this.m_6021_(target.f_82479_, spot.m_123342_(), target.f_82481_);
                this.watched = p;
                this.unseenTicks = 0;
                // setChildState zeroes stateTicks here, which starts the 10-tick grace checked in
                // tickBehind.
                setChildState(State.STALKING_BEHIND);
                triggerAnim("action", ANIM_APPEAR);
                this.m_5496_(ModSounds.PALE_CHILD_APPEAR.get(), 0.6F, 1.0F);
                return true;
            }
        }
        return false;
    }

    private void tickBehind() {
        Player p = watched;
        // Gives up silently after 600 ticks or when the player gets more than 24 blocks away.
        if (p == null || stateTicks > MAX_BEHIND_TICKS || m_20270_(p) > 24.0F) {
            beginVanish(false);
            return;
        }
        m_21563_().m_24960_(p, 30.0F, 30.0F);

        // Once the player turns and looks, it vanishes.
        if (ObservationUtil.isInView(p, this, ObservationUtil.IN_VIEW_DOT) && stateTicks > 10) {
            // Close enough when spotted: jumpscare.
            if (m_20270_(p) < 6.0F) Jumpscares.send(p, Jumpscare.PALE_CHILD);
            // The stateTicks > 10 grace means being in view during the first half second after
            // appearing does not end the encounter.
            beginVanish(true);
            return;
        }
        unseenTicks++;

        // Close and unseen long enough: touch.
        double dist = m_20270_(p);
        // Needs both 1.6 blocks or less and over 60 unseen ticks (3 s); being close alone does not
        // trigger a touch.
        if (dist <= 1.6 && unseenTicks > 60) {
            setChildState(State.TOUCHING);
            triggerAnim("action", ANIM_TOUCH);
            return;
        }

        // Recomputed every tick from the player's current facing, so the goal stays 1.2 blocks
        // behind them as they turn.
        Vec3 goal = p.m_20182_().m_82549_(Vec3.m_82498_(0.0F, p.m_146908_()).m_82490_(-1.2));
        double speed = unseenTicks > 60 ? 0.8 : 0.6;
        // Within 3 blocks it steers directly every tick instead of pathfinding, and only when the
        // goal spot would stay out of sight for viewers up to 24 blocks away.
        if (dist < 3.0) {
            m_21573_().m_26573_();
            // Inch forward only if the goal spot isn't in view; otherwise stand still
            // rather than step into sight.
            if (!ObservationUtil.wouldBeSeenAt(m_9236_(), goal, m_20206_(), 24.0D, ObservationUtil.IN_VIEW_DOT)) {
                this.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, speed);
            }
        } else if (--repathDelay <= 0) {
            // Farther out it repaths every 5 ticks, and only when the goal is hidden; otherwise it
            // freezes in place.
            repathDelay = 5;
            if (!ObservationUtil.wouldBeSeenAt(m_9236_(), goal, m_20206_(), 24.0D, ObservationUtil.IN_VIEW_DOT)) {
                m_21573_().m_26519_(goal.f_82479_, goal.f_82480_, goal.f_82481_, speed);
            } else {
                holdStill(); // can't close in unnoticed right now — wait it out, don't show yourself
            }
        }
    }

    // ---- TOUCHING: tag them, giggle, vanish ----

    private void tickTouching() {
        // Holds still for the whole touch, whether or not the player is still there.
        holdStill();
        Player p = watched;
        if (p != null) {
            m_21563_().m_24960_(p, 30.0F, 30.0F);
            // One impact at the impact tick, only if it's still close enough.
            if (stateTicks == TOUCH_IMPACT_TICK && m_20270_(p) <= 2.5F) {
                // Seconds become ticks: 5 gives 100. At zero or below no effects are applied, but
                // the touch sound still plays.
                int ticks = HorrorConfig.PALE_CHILD_TOUCH_SECONDS.get() * 20;
                if (ticks > 0) {
                    p.m_147207_(new MobEffectInstance(MobEffects.f_216964_, ticks, 0), this);
                    p.m_147207_(new MobEffectInstance(MobEffects.f_19613_, ticks, 0), this);
                }
                this.m_5496_(ModSounds.PALE_CHILD_TOUCH.get(), 1.0F, 1.0F);
            }
        }
        // Leaves with a giggle after 24 ticks even if the target was lost partway through.
        if (stateTicks >= TOUCH_TICKS) beginVanish(true);
    }

    // ---- Vanishing ----

    private void beginVanish(boolean giggle) {
        setChildState(State.VANISHING);
        if (giggle) {
            triggerAnim("action", ANIM_GIGGLE);
            this.m_5496_(ModSounds.PALE_CHILD_GIGGLE.get(), 0.8F, 1.1F);
        }
    }

    /**
     * Particles are spawned only on a server level, 30 of them centred 0.7 above the feet. The
     * sound and removal happen regardless.
     */
    private void vanishNow() {
        if (m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123783_, m_20185_(), m_20186_() + 0.7, m_20189_(), 30, 0.25D, 0.5D, 0.25D, 0.01D);
        }
        this.m_5496_(ModSounds.PALE_CHILD_VANISH.get(), 0.7F, 1.0F);
        this.m_146870_();
    }

    private boolean isNight() {
        // Day time wrapped to one 24000-tick day; night here means strictly between 13000 and
        // 23000.
        long t = m_9236_().m_46468_() % 24000L;
        return t > 13000L && t < 23000L;
    }

    private boolean isAlone(Player p) {
        // 1024 is 32 squared: no other non-spectator player may be within 32 blocks of p. With no
        // other players it is true.
        return m_9236_().m_6907_().stream().noneMatch(o -> o != p && !o.m_5833_() && o.m_20280_(p) < 1024.0);
    }

    // ---- Life & death ----

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Reacts only to hits that landed, while alive, on the server, and caused by a player.
        if (hurt && m_6084_() && !m_9236_().f_46443_ && source.m_7639_() instanceof Player p) {
            State st = getChildState();
            // Hit by a player while watching or stalking: it runs.
            if (st == State.WATCHING || st == State.STALKING_BEHIND) startFleeing(p);
        }
        return hurt;
    }

    /**
     * Left empty so alerts from the base class never switch this mob into a chase.
     */
    @Override public void onAlerted(Player player) { /* ignores aggro */ }
    @Override public boolean tracksHead() { return false; }

    @Override protected SoundEvent stepSound() { return ModSounds.PALE_CHILD_STEP.get(); }
    @Nullable @Override protected SoundEvent m_7515_() {
        // Makes ambient sounds only while WATCHING, so it stays silent while stalking.
        return getChildState() == State.WATCHING ? ModSounds.PALE_CHILD_AMBIENT.get() : null;
    }
    @Override public int m_8100_() { return 240; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.PALE_CHILD_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.PALE_CHILD_DEATH.get(); }
    @Override protected float m_6121_() { return 0.8F; }

    // ---- Animations ----

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement blends over 4 ticks and the action clips over 2. Keeping them as separate
        // controllers lets a giggle play on top of running.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate)
                .setSoundKeyframeHandler(this::onSoundKeyframe));
        controllers.add(new AnimationController<>(this, "action", 2, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_GIGGLE, GIGGLE)
                .triggerableAnim(ANIM_APPEAR, APPEAR)
                .triggerableAnim(ANIM_TOUCH, TOUCH));
        // Its own controller, so a hurt clip does not cut off an action clip.
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    /**
     * Death takes priority over movement, and movement over the idle choice; WATCH is used only in
     * WATCHING and IDLE in every other still state.
     */
    private PlayState movementPredicate(AnimationState<PaleChildEntity> state) {
        if (m_21224_()) return state.setAndContinue(DEATH);
        if (state.isMoving()) return state.setAndContinue(RUN);
        return state.setAndContinue(getChildState() == State.WATCHING ? WATCH : IDLE);
    }
}
