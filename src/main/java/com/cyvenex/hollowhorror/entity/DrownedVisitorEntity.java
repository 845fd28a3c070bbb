/*
 * Drives a water monster through five states, LURKING, SURFACED, HUNTING, GRABBING and RETREATING,
 * stored as an integer id through the base class's stateId and setStateId. Each tick of m_8024_
 * first resolves a TimedAttack swing, which can turn a landed hit into a grab, and then runs the
 * handler for the current state. The handlers move between states through setVisitorState, which
 * also zeroes stateTicks, so every per-state timer counts from entry. Damage and onAlerted can
 * force HUNTING or end a grab, and the goals set in m_8099_ read the state to decide when
 * swimming, melee and player targeting apply. The custom move control and the movement animation
 * controller also read the fluid check and the state.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The lurker in the water. Waits under the surface, shows itself when a player comes near, then
 * hunts, grabs prey near water and drags it under, and retreats to deep water when the hunt fails.
 * Only a hard hit (6+ damage) breaks the hold.
 */
public class DrownedVisitorEntity extends HorrorMonster {

    /**
     * Ordinals are the ids that setVisitorState stores and byId reads back, so reordering the
     * constants changes what each stored id means.
     */
    public enum State {
        LURKING, SURFACED, HUNTING, GRABBING, RETREATING;
        public static State byId(int id) {
            State[] values = values();
            // Out-of-range ids, such as -1 or 5, fall back to LURKING instead of throwing.
            return id >= 0 && id < values.length ? values[id] : LURKING;
        }
    }

    /**
     * The thenLoop animations repeat while movementPredicate keeps selecting them. SURFACE and
     * DEATH hold their last frame, and the thenPlay ones run once when triggered.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.drowned_visitor.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.drowned_visitor.walk");
    private static final RawAnimation FLOAT = RawAnimation.begin().thenLoop("animation.drowned_visitor.float");
    private static final RawAnimation SWIM = RawAnimation.begin().thenLoop("animation.drowned_visitor.swim");
    private static final RawAnimation SURFACE = RawAnimation.begin().thenPlayAndHold("animation.drowned_visitor.surface");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.drowned_visitor.attack");
    private static final RawAnimation DRAG = RawAnimation.begin().thenPlay("animation.drowned_visitor.drag");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.drowned_visitor.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.drowned_visitor.death");

    /**
     * Trigger keys shared by the triggerAnim calls and the triggerableAnim registrations on the
     * action controller; the two must match.
     */
    public static final String ANIM_ATTACK = "attack";
    public static final String ANIM_DRAG = "drag";

    // Ticks out of the water before the hunt is called off.
    private static final int MAX_LAND_TICKS = 200;
    /**
     * Cap on ticks spent in RETREATING before tickRetreating gives up and sinks, which is 15
     * seconds at 20 ticks a second.
     */
    private static final int MAX_RETREAT_TICKS = 300;
    /**
     * Compared with the raw amount passed to m_6469_: a hit of 5.9 keeps the hold, and a hit of 6
     * ends it.
     */
    private static final float GRAB_RELEASE_DAMAGE = 6f;
    // How much of the body stays above the water level while surfaced.
    private static final double SURFACE_SHOW = 0.75;

    /**
     * Null until attack() first builds it, so always read it through that method.
     */
    private TimedAttack attack;
    /**
     * Ticks since the last setVisitorState. It drives the surfacing sound at 20, the surface, grab
     * and retreat timeouts, and the 20-tick bite and repath cycles.
     */
    private int stateTicks;
    /**
     * Decremented once per tick. While it is above zero, tickLurking does not look for players;
     * sink sets it to 200 or 300.
     */
    private int surfaceCooldown;
    /**
     * Consecutive HUNTING ticks with m_20069_ false. It is reset to 0 on every entry to HUNTING
     * and whenever the check passes.
     */
    private int landTicks;
    /**
     * Rolled on each surfacing to a value from 80 to 159 ticks.
     */
    private int surfaceDuration;
    /**
     * Set only by startGrab and cleared by releaseGrab; tickGrabbing releases the hold if it is
     * null.
     */
    @Nullable private LivingEntity grabbed;
    @Nullable private BlockPos retreatTo;

    public DrownedVisitorEntity(EntityType<? extends DrownedVisitorEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
        // VisitorMoveControl replaces f_21342_ here, so its swim branch is what turns navigation
        // requests into motion.
        this.f_21342_ = new VisitorMoveControl(this);
        this.m_21441_(BlockPathTypes.WATER, 0f);
        this.m_274367_(1f);
    }

    /**
     * A single instance is shared by the melee goal (through this::attack) and m_8024_, so both
     * see the same swing timing, and the cancel in startGrab affects both.
     */
    private TimedAttack attack() {
        if (attack == null) attack = new TimedAttack(14, 7, 14, 1.8d);
        return attack;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Hits for 5.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 36.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, 0.4);
    }

    public static boolean checkVisitorSpawnRules(EntityType<DrownedVisitorEntity> type, ServerLevelAccessor level,
                                                 MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs, commands and spawners bypass every check below.
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND || reason == MobSpawnType.SPAWNER) {
            return true;
        }
        // The natural checks run in order, and the first failure stops them: difficulty, the fluid
        // tag at pos and at the block under it, Monster.m_219009_, then a roll where m_188503_(3)
        // yields 0 to 2 and only 0 passes. The entity search over the inflated box runs last.
        if (level.m_46791_() == Difficulty.PEACEFUL) return false;
        // Water at the spot and below, dark enough, rare, and never another one within 48 blocks.
        if (!level.m_6425_(pos).m_205070_(FluidTags.f_13131_) || !level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)) {
            return false;
        }
        if (!Monster.m_219009_(level, pos, random)) {
            return false;
        }
        if (random.m_188503_(3) != 0) return false;
        return level.m_45976_(DrownedVisitorEntity.class, new AABB(pos).m_82400_(48d)).isEmpty();
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Amphibious navigation lets one path cross both water and land, matching the moves
        // between lurking and hunting.
        return new AmphibiousPathNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        // Each goal predicate reads the state on every check, so state changes elsewhere switch
        // goals on and off without touching the selectors: melee runs only in HUNTING, random
        // swimming only in LURKING, and player targeting only in HUNTING or SURFACED.
        // HurtByTargetGoal has no state filter.
        this.f_21345_.m_25352_(2, new AnimatedMeleeGoal(this, this::attack,
                () -> getVisitorState() == State.HUNTING, 1.0, this::onSwing));
        this.f_21345_.m_25352_(6, new RandomSwimmingGoal(this, 0.6, 120) {
            @Override public boolean m_8036_() {
                return getVisitorState() == State.LURKING && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                p -> getVisitorState() == State.HUNTING || getVisitorState() == State.SURFACED));
    }

    // ----- state -----

    public State getVisitorState() { return State.byId(this.stateId()); }

    private void setVisitorState(State state) {
        // stateTicks is reset even when the new state equals the current one, so re-entering a
        // state restarts its timers.
        this.setStateId(state.ordinal());
        this.stateTicks = 0;
    }

    @Override
    public boolean m_6040_() { return true; }

    @Override
    public boolean m_6063_() { return false; }

    @Override
    public void m_7023_(Vec3 input) {
        // Swim physics while in the water; ground movement otherwise.
        if (m_6109_() && m_20069_()) {
            // Input is applied with factor 0.02 and the entity moves by its motion. Motion is then
            // scaled by 0.9 each tick, so with no input a speed of 1.0 falls to about 0.35 after
            // ten ticks.
            m_19920_(0.02f, input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.9d));
        } else {
            super.m_7023_(input);
        }
    }

    /**
     * Walks up from the entity's block for at most 24 steps and returns the Y of the first block
     * without the fluid tag. For fluid from y=60 to 63 with the entity at 61, the result is 64. If
     * the fluid reaches 24 or more blocks above the start, the loop stops at start+24.
     */
    private Optional<Double> waterSurfaceY() {
        BlockPos.MutableBlockPos pos = m_20183_().m_122032_();
        if (!m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) return Optional.empty();
        int steps = 0;
        while (steps < 24 && m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos.m_122184_(0, 1, 0);
            steps++;
        }
        return Optional.of((double) pos.m_123342_());
    }

    /**
     * Returns at once when e passes m_20069_. Otherwise it searches around e's block position with
     * radius and 2 as the extents, looking for the fluid tag.
     */
    private static boolean nearWater(LivingEntity e, int radius) {
        if (e.m_20069_()) return true;
        return BlockPos.m_121930_(e.m_20183_(), radius, 2,
                p -> e.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_)).isPresent();
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        this.stateTicks++;
        if (this.surfaceCooldown > 0) this.surfaceCooldown--;

        LivingEntity target = m_5448_();
        // tick() comes first in the && chain, so the attack timer advances every tick whatever the
        // state and whether or not there is a target.
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75) && this.m_7327_(target)) {
            this.m_5496_(ModSounds.DROWNED_VISITOR_ATTACK.get(), 1f, 1f);
            // Close-range grab when both are near water: pull the prey under and hold it.
            if (nearWater(target, 2) && (m_20069_() || nearWater(this, 2))) {
                startGrab(target);
            }
        }

        switch (getVisitorState()) {
            case LURKING -> tickLurking();
            case SURFACED -> tickSurfaced();
            case HUNTING -> tickHunting();
            case GRABBING -> tickGrabbing();
            case RETREATING -> tickRetreating();
        }
    }

    /** Underwater: waits for a prey to come near, then pops up to the surface. */
    private void tickLurking() {
        if (!m_20069_()) { // out of the water: head back
            startRetreat();
            return;
        }
        // While the cooldown set by sink runs, no player search happens, so a visitor that just
        // sank cannot resurface at once.
        if (this.surfaceCooldown > 0) return;
        // The same EntitySelector.f_20406_ filter later ends a grab on a player who stops passing
        // it.
        Player p = this.m_9236_().m_5788_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                HorrorConfig.VISITOR_SURFACE_DISTANCE.get(), EntitySelector.f_20406_);
        if (p != null) {
            m_6710_(p);
            setVisitorState(State.SURFACED);
            // 80 plus 0 to 79 gives 80 to 159 ticks before tickSurfaced's timeout applies.
            this.surfaceDuration = 80 + this.f_19796_.m_188503_(80);
            this.m_21573_().m_26573_();
        }
    }

    /** Shows itself at the surface until the prey comes close or time runs out. */
    private void tickSurfaced() {
        LivingEntity target = m_5448_();
        Optional<Double> surface = waterSurfaceY();
        // Losing the target, or a failed column scan, sends it back down with a 200-tick cooldown.
        if (target == null || !target.m_6084_() || surface.isEmpty()) {
            sink(200);
            return;
        }
        // Hold position at the surface and watch the prey.
        this.m_21573_().m_26573_();
        this.m_21563_().m_24960_(target, 10f, 10f);
        // Worked example: with a surface at 64 and m_20206_() of 2.0, wantedY = 64 - 2.0 + 0.75 =
        // 62.75.
        double wantedY = surface.get() - this.m_20206_() + SURFACE_SHOW;
        Vec3 v = this.m_20184_();
        // Horizontal motion halves each tick. Vertical speed is 15% of the gap to wantedY, clamped
        // to ±0.08: a gap of 1.0 gives 0.15, clamped to 0.08, and a gap of 0.2 gives 0.03.
        this.m_20334_(v.f_82479_ * 0.5d, Mth.m_14008_((wantedY - this.m_20186_()) * 0.15d, -0.08d, 0.08d), v.f_82481_ * 0.5d);
        // The == test makes the sound play once, 20 ticks after surfacing.
        if (this.stateTicks == 20) this.m_5496_(ModSounds.DROWNED_VISITOR_SURFACE.get(), 1f, 1f);

        // Coming within 6 starts the hunt at once. On timeout the prey must instead be within 4
        // blocks of fluid, or the visitor sinks with the longer 300 cooldown.
        boolean close = this.m_20270_(target) < 6f;
        if (close || this.stateTicks >= this.surfaceDuration) {
            if (close || nearWater(target, 4)) {
                setVisitorState(State.HUNTING);
                this.landTicks = 0;
            } else {
                sink(300); // prey is away from the water: back under
            }
        }
    }

    /**
     * Returns to LURKING, arms surfaceCooldown and calls m_6710_ with null. The -0.1 added to
     * vertical motion starts the descent.
     */
    private void sink(int cooldown) {
        setVisitorState(State.LURKING);
        this.surfaceCooldown = cooldown;
        m_6710_(null);
        this.m_20256_(this.m_20184_().m_82520_(0, -0.1, 0));
    }

    private void tickHunting() {
        LivingEntity target = m_5448_();
        // Any one of these ends the hunt: no target, the target failing m_6084_, or a distance
        // over 24.
        if (target == null || !target.m_6084_() || this.m_20270_(target) > 24f) {
            startRetreat();
            return;
        }
        // On the 201st consecutive tick with m_20069_ false, the count passes MAX_LAND_TICKS and
        // the hunt ends.
        this.landTicks = this.m_20069_() ? 0 : this.landTicks + 1;
        if (this.landTicks > MAX_LAND_TICKS) {
            startRetreat();
        }
    }

    /**
     * This is AnimatedMeleeGoal's swing callback; it plays the attack key on the action
     * controller.
     */
    private void onSwing() {
        this.triggerAnim("action", ANIM_ATTACK);
    }

    // ----- grab -----

    private void startGrab(LivingEntity target) {
        this.grabbed = target;
        // GRABBING switches off the melee goal, whose predicate needs HUNTING, and zeroes
        // stateTicks, which tickGrabbing uses as its hold timer.
        setVisitorState(State.GRABBING);
        attack().cancel();
        this.triggerAnim("action", ANIM_DRAG);
        this.m_5496_(ModSounds.DROWNED_VISITOR_GRAB.get(), 1f, 1f);
    }

    private void tickGrabbing() {
        LivingEntity victim = this.grabbed;
        // Any one condition releases the hold. With VISITOR_GRAB_SECONDS at 5, the timeout fires
        // when stateTicks reaches 101.
        if (victim == null || !victim.m_6084_() || this.m_20270_(victim) > 4f
                || this.stateTicks > HorrorConfig.VISITOR_GRAB_SECONDS.get() * 20
                || (victim instanceof Player p && !EntitySelector.f_20406_.test(p))) {
            releaseGrab();
            return;
        }
        this.m_21573_().m_26573_();
        this.m_21563_().m_24960_(victim, 30f, 30f);
        // Drag the prey along, holding it in front of the body and pulling it under.
        Vec3 away = this.m_20182_().m_82546_(victim.m_20182_()).m_82542_(1d, 0d, 1d);
        // away is the horizontal vector from the victim to this entity, with y zeroed by the
        // (1,0,1) multiply. When it is near zero it cannot be normalised, so dir falls back to the
        // zero vector.
        Vec3 dir = away.m_82556_() > 1.0E-4d ? away.m_82541_() : Vec3.f_82478_;
        // The visitor drifts 0.06 per tick away from the victim, pulling it along. It sinks at
        // -0.05 while m_20069_ passes; otherwise its vertical motion is kept.
        this.m_20334_(dir.f_82479_ * 0.06d, this.m_20069_() ? -0.05d : this.m_20184_().f_82480_, dir.f_82481_ * 0.06d);
        // hold sits 0.9 in front of the visitor, on the victim's side, with the vertical midpoints
        // aligned: heights of 2.0 and 1.8 raise it by 0.1.
        Vec3 hold = this.m_20182_().m_82549_(dir.m_82490_(-0.9d)).m_82520_(0, this.m_20206_() * 0.5d - victim.m_20206_() * 0.5d, 0);
        Vec3 pull = hold.m_82546_(victim.m_20182_()).m_82490_(0.25d);
        // Each tick the victim moves a quarter of the gap to hold. While the victim passes
        // m_20069_, vertical motion is capped at -0.06, so it is pulled down even when hold is
        // above it.
        victim.m_20334_(pull.f_82479_, Math.min(pull.f_82480_, victim.m_20069_() ? -0.06d : pull.f_82480_), pull.f_82481_);
        victim.f_19864_ = true;
        // Two damage at stateTicks 10, 30, 50 and so on, so the first bite lands half a second in.
        if (this.stateTicks % 20 == 10) victim.m_6469_(this.m_269291_().m_269333_(this), 2f);
    }

    private void releaseGrab() {
        this.grabbed = null;
        // Every release goes through startRetreat, so a grab never returns straight to HUNTING.
        startRetreat();
    }

    // ----- retreat -----

    private void startRetreat() {
        setVisitorState(State.RETREATING);
        this.retreatTo = null;
        if (this.m_9236_() instanceof ServerLevel) {
            // The search uses extents 16 and 6 around this position and needs the fluid tag at a
            // block and at the one below it; m_7949_ is applied before storing. Off a ServerLevel,
            // or with no match, retreatTo stays null, which tickRetreating treats as having no
            // destination.
            this.retreatTo = BlockPos.m_121930_(this.m_20183_(), 16, 6,
                            p -> this.m_9236_().m_6425_(p).m_205070_(FluidTags.f_13131_)
                                    && this.m_9236_().m_6425_(p.m_7495_()).m_205070_(FluidTags.f_13131_))
                    .map(BlockPos::m_7949_).orElse(null);
        }
    }

    private void tickRetreating() {
        // deep means m_20069_ passes and the block above also carries the fluid tag.
        boolean deep = m_20069_() && this.m_9236_().m_6425_(m_20183_().m_7494_()).m_205070_(FluidTags.f_13131_);
        if (deep || this.stateTicks > MAX_RETREAT_TICKS || this.retreatTo == null) {
            // The fallback to HUNTING needs no destination, m_20069_ false, a target, and
            // stateTicks below 300. Every other exit sinks with cooldown 200.
            if (this.retreatTo == null && !m_20069_() && m_5448_() != null && this.stateTicks < MAX_RETREAT_TICKS) {
                setVisitorState(State.HUNTING); // still dry and still no water in reach: hunt again
                this.landTicks = 0;
                return;
            }
            sink(200);
            return;
        }
        // Repaths on the first tick in the state (stateTicks is zeroed and then incremented to 1),
        // again every 20 ticks, and whenever m_26571_ is true, at speed 1.2 to the block centre.
        if (this.stateTicks % 20 == 1 || this.m_21573_().m_26571_()) {
            this.m_21573_().m_26519_(this.retreatTo.m_123341_() + 0.5d, this.retreatTo.m_123342_(), this.retreatTo.m_123343_() + 0.5d, 1.2d);
        }
    }

    // ----- reactions -----

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Reacts only if the base damage succeeded, m_6084_ still passes and f_46443_ is false.
        // Grabs hit for less than 6, and hits in HUNTING or RETREATING, leave the state unchanged.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && this.m_6084_() && !this.m_9236_().f_46443_) {
            State s = getVisitorState();
            if (s == State.GRABBING && amount >= GRAB_RELEASE_DAMAGE) {
                releaseGrab();
            } else if ((s == State.LURKING || s == State.SURFACED) && source.m_7639_() instanceof LivingEntity attacker) {
                m_6710_(attacker);
                setVisitorState(State.HUNTING);
                this.landTicks = 0;
            }
        }
        return hurt;
    }

    @Override
    public void onAlerted(Player player) {
        // Makes the same jump to HUNTING as a hit while LURKING or SURFACED; other states ignore
        // the alert.
        State s = getVisitorState();
        if (s == State.LURKING || s == State.SURFACED) {
            m_6710_(player);
            setVisitorState(State.HUNTING);
            this.landTicks = 0;
        }
    }

    @Override
    public boolean tracksHead() {
        // No head tracking while grabbing.
        return super.tracksHead() && getVisitorState() != State.GRABBING;
    }

    @Override protected SoundEvent stepSound() { return ModSounds.DROWNED_VISITOR_STEP.get(); }
    @Override protected SoundEvent m_7515_() {
        // Null while LURKING, the ambient event otherwise.
        return getVisitorState() == State.LURKING ? null : ModSounds.DROWNED_VISITOR_AMBIENT.get();
    }
    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.DROWNED_VISITOR_HURT.get(); }
    @Override protected SoundEvent m_5592_() { return ModSounds.DROWNED_VISITOR_DEATH.get(); }

    // ----- animation -----

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller picks loops through movementPredicate with a 6-tick transition.
        // The action and hurt controllers use triggeredOnly and play what triggerAnim sends them
        // by key.
        controllers.add(new AnimationController<>(this, "movement", 6, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2, this::triggeredOnly)
                .receiveTriggeredAnimations()
                .triggerableAnim(ANIM_ATTACK, ATTACK)
                .triggerableAnim(ANIM_DRAG, DRAG));
        controllers.add(new AnimationController<>(this, "hurt", 1, this::triggeredOnly).receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<DrownedVisitorEntity> state) {
        // Checked top down, so death overrides SURFACED, and SURFACED overrides the water and
        // motion checks, keeping the surfacing pose while the visitor bobs.
        if (this.m_21224_()) return state.setAndContinue(DEATH);
        if (getVisitorState() == State.SURFACED) return state.setAndContinue(SURFACE);
        if (this.m_20069_()) return state.setAndContinue(state.isMoving() ? SWIM : FLOAT);
        return state.setAndContinue(state.isMoving() ? WALK : IDLE);
    }

    /**
     * Travels in three dimensions while in the water and stops when there is nowhere to go;
     * on land the vanilla movement is used.
     */
    static class VisitorMoveControl extends MoveControl {
        // Multiplier on the movement speed attribute while swimming.
        private static final double SWIM_SPEED_FACTOR = 1.6d;
        private final DrownedVisitorEntity visitor;

        VisitorMoveControl(DrownedVisitorEntity visitor) {
            super(visitor);
            this.visitor = visitor;
        }

        @Override
        public void m_8126_() {
            // When m_20069_ is false, the base MoveControl handles movement.
            if (!this.visitor.m_20069_()) {
                super.m_8126_();
                return;
            }
            // Thrust comes only from a pending MOVE_TO while m_26571_ is false. The operation is
            // set to WAIT at once, so each request is used up in one tick.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.visitor.m_21573_().m_26571_()) {
                this.f_24981_ = MoveControl.Operation.WAIT;
                double dx = this.f_24975_ - this.visitor.m_20185_();
                double dy = this.f_24976_ - this.visitor.m_20186_();
                double dz = this.f_24977_ - this.visitor.m_20189_();
                double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Within 1.0E-4 of the target it stops instead of dividing by a near-zero length.
                if (d < 1.0E-4d) {
                    this.visitor.m_7910_(0f);
                    return;
                }
                // Only dy is normalised. dx and dz stay raw offsets, so horizontal thrust grows
                // with distance while vertical thrust is bounded.
                dy /= d;
                float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0F / (float) Math.PI)) - 90f;
                // Turns toward the computed yaw by at most 90 degrees per tick through m_24991_.
                this.visitor.m_146922_(this.m_24991_(this.visitor.m_146908_(), yaw, 90f));
                this.visitor.f_20883_ = this.visitor.m_146908_();
                // For a requested 1.2 with the attribute at 0.23: 1.2 × 1.6 × 0.23 ≈ 0.44.
                float speed = (float) (this.f_24978_ * SWIM_SPEED_FACTOR
                        * this.visitor.m_21133_(Attributes.f_22279_));
                // Moves the current speed 12.5% of the way toward speed, so going from 0 to 0.44
                // gives about 0.055 on the first tick.
                float eased = Mth.m_14179_(0.125f, this.visitor.m_6113_(), speed);
                this.visitor.m_7910_(eased);
                // Three-axis thrust toward the wanted position.
                this.visitor.m_20256_(this.visitor.m_20184_().m_82520_(
                        eased * dx * 0.005d, eased * dy * 0.1d, eased * dz * 0.005d));
            } else {
                // With no pending move in the water, speed drops to 0, and the 0.9 damping in
                // m_7023_ brings it to rest.
                this.visitor.m_7910_(0f);
            }
        }
    }
}
