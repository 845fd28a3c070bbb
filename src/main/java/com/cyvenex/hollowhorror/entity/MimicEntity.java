/*
 * A monster that hides as a motionless huddle, copies the sounds of nearby creatures and turns on
 * players who stand alone. Its state is one of four `State` values stored as an ordinal through
 * the base class's `stateId`/`setStateId`. Each `m_8024_` call ticks the shared `TimedAttack`,
 * runs `listen` every 40 ticks, and then advances that state: DISGUISED waits to reveal or to
 * call, REVEALING and REFOLDING count `phaseTicks` down, and HUNTING refolds once the target is
 * gone or time runs out while unobserved. The `heard` deque is saved under "Heard", and the
 * animation controllers read the same state to pick loops.
 */
package com.cyvenex.hollowhorror.entity;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.ai.AnimatedMeleeGoal;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.entity.base.TimedAttack;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.jumpscare.Jumpscares;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.cyvenex.hollowhorror.util.ObservationUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/** The false sound — listens to the world, answers it back, reads your isolation. */
public class MimicEntity extends HorrorMonster {

    /**
     * The ordinal of each constant is the id that gets stored and synced, so reordering or
     * inserting constants changes what existing ids mean.
     */
    public enum State {
        DISGUISED, REVEALING, HUNTING, REFOLDING;

        /**
         * An id outside 0..3, such as -1 or 4, falls back to DISGUISED instead of throwing.
         */
        public static State byId(int id) {
            State[] values = values();
            return id >= 0 && id < values.length ? values[id] : DISGUISED;
        }
    }

    /**
     * These keys must match the `triggerableAnim` names on the "action" controller, or
     * `triggerAnim` calls with them will not find an animation.
     */
    public static final String ANIM_CALL = "call";
    public static final String ANIM_ATTACK = "attack";

    /** How many recently-heard sounds it remembers. */
    public static final int MEMORY = 4;
    /**
     * `phaseTicks` is set to this and decremented before it is tested, so REVEALING lasts exactly
     * 32 `m_8024_` calls and HUNTING starts on the 32nd.
     */
    public static final int REVEAL_TICKS = 32;
    public static final int REFOLD_TICKS = 28;

    // Collision box while disguised or revealing.
    private static final EntityDimensions HUDDLED = EntityDimensions.m_20395_(1.0F, 1.25F);

    // Entity types it can imitate, each with the sound it copies.
    private static final Map<EntityType<?>, Supplier<SoundEvent>> MIMICRY = Map.of(
            EntityType.f_20532_, () -> SoundEvents.f_12323_,
            EntityType.f_20492_, () -> SoundEvents.f_12503_,
            EntityType.f_20557_, () -> SoundEvents.f_11830_,
            EntityType.f_20520_, () -> SoundEvents.f_12341_,
            EntityType.f_20510_, () -> SoundEvents.f_12233_,
            EntityType.f_20555_, () -> SoundEvents.f_11750_,
            EntityType.f_20499_, () -> SoundEvents.f_12625_,
            EntityType.f_20553_, () -> SoundEvents.f_11785_,
            EntityType.f_20457_, () -> SoundEvents.f_11971_);

    /**
     * Inside `movementPredicate`, a `case DISGUISED` label names the enum constant, but the bare
     * `DISGUISED` result names this `RawAnimation` field.
     */
    private static final RawAnimation DISGUISED = RawAnimation.begin().thenLoop("animation.mimic.disguised");
    /**
     * REVEAL and REFOLD each play their transition once and then loop the pose of the state that
     * follows, idle or disguised.
     */
    private static final RawAnimation REVEAL = RawAnimation.begin()
            .thenPlay("animation.mimic.reveal").thenLoop("animation.mimic.idle");
    private static final RawAnimation REFOLD = RawAnimation.begin()
            .thenPlay("animation.mimic.refold").thenLoop("animation.mimic.disguised");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.mimic.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.mimic.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.mimic.run");
    private static final RawAnimation CALL = RawAnimation.begin().thenPlay("animation.mimic.call");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.mimic.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.mimic.hurt");
    /**
     * The death animation holds its last frame instead of looping.
     */
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.mimic.death");

    private TimedAttack attack;

    /**
     * Created on first use, which may come from this tick or from the melee goal through
     * `this::attack`. Both then share this one instance, so `cancel` in `refold` also stops a
     * swing the goal started.
     */
    private TimedAttack attack() {
        if (attack == null) {
            attack = new TimedAttack(16, 7, 14, 2.4);
        }
        return attack;
    }

    /** Recently heard entity types, most recent first. Server-side mimicry only. */
    private final Deque<EntityType<?>> heard = new ArrayDeque<>(MEMORY);

    /**
     * A countdown used only by REVEALING and REFOLDING, and reset on entry to each.
     */
    private int phaseTicks;
    /**
     * Counts `m_8024_` calls spent in HUNTING and is zeroed when REVEALING ends.
     */
    private int huntTicks;
    /**
     * Starts at 200 until the first `resetCallCooldown`, and is decremented only while DISGUISED,
     * so it pauses in the other states.
     */
    private int callCooldown = 200;

    /**
     * Calls `m_6210_`, the same call `onStateSynced` makes after every state change, so the box
     * picked by `m_6972_` applies from the start.
     */
    public MimicEntity(EntityType<? extends MimicEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
        m_274367_(1.0F);
        m_6210_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, 0.2D);
    }

    /** Natural spawns need open sky and no other mimic within 64 blocks. */
    public static boolean checkMimicSpawnRules(EntityType<MimicEntity> type, ServerLevelAccessor level,
                                               MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The base monster rule runs first, and its refusal cannot be overridden by any later
        // check.
        if (!Monster.m_219013_(type, level, reason, pos, random)) {
            return false;
        }
        // Spawn eggs and commands skip the sky and crowding checks once the base rule passes.
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND) {
            return true;
        }
        // Any existing MimicEntity inside the box grown from `pos` blocks the spawn.
        return level.m_45527_(pos)
                && level.m_45976_(MimicEntity.class, new AABB(pos).m_82400_(64.0)).isEmpty();
    }

    @Override
    protected void m_8099_() {
        // Melee runs at priority 1 and is gated by a supplier that is true only in HUNTING, so a
        // disguised or changing mimic never swings.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new AnimatedMeleeGoal(this, this::attack,
                () -> getMimicState() == State.HUNTING, 1.4D,
                () -> triggerAnim("action", ANIM_ATTACK)));
    }

    // --- State ---

    public State getMimicState() {
        // An unknown synced id reads back as DISGUISED through `byId`.
        return State.byId(stateId());
    }

    private void setMimicState(State state) {
        setStateId(state.ordinal());
    }

    /**
     * REFOLDING is not huddled, so the smaller box returns only after the refold countdown ends in
     * DISGUISED.
     */
    public boolean isHuddled() {
        State s = getMimicState();
        return s == State.DISGUISED || s == State.REVEALING;
    }

    @Override
    protected void onStateSynced() {
        m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return this.isHuddled() ? HUDDLED : super.m_6972_(pose);
    }

    /** True when no *other* eligible player stands within the isolation radius. */
    public boolean isIsolated(Player player) {
        // Compares squared distance with `radius * radius`, so a radius of 24 rejects others
        // within 576. The given player is skipped, and with no other players the result is true.
        int radius = HorrorConfig.MIMIC_ISOLATION_RADIUS.get();
        for (Player other : m_9236_().m_6907_()) {
            if (other != player && EntitySelector.f_20408_.test(other)
                    && other.m_20280_(player) <= radius * radius) {
                return false;
            }
        }
        return true;
    }

    /** Drops the disguise and targets the victim. */
    public void reveal(LivingEntity victim) {
        // Reveals only from DISGUISED and while `m_21224_` is false, so repeated hits or checks in
        // other states do nothing.
        if (getMimicState() != State.DISGUISED || m_21224_()) {
            return;
        }
        m_6710_(victim);
        setMimicState(State.REVEALING);
        // Restarts the countdown that `m_8024_` uses to move on to HUNTING.
        phaseTicks = REVEAL_TICKS;
        holdStill();
        // Pitch falls between 0.9 and 1.0 because the random float is in [0, 1).
        m_5496_(ModSounds.MIMIC_REVEAL.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.1F);
        // Jumpscare only when the player is close.
        if (victim instanceof Player p && m_20270_(p) < 16.0F) {
            Jumpscares.send(p, Jumpscare.MIMIC);
        }
    }

    /**
     * Passes null to `m_6710_` and cancels any pending swing, so a windup begun while hunting
     * cannot land after refolding.
     */
    private void refold() {
        m_6710_(null);
        setMimicState(State.REFOLDING);
        phaseTicks = REFOLD_TICKS;
        attack().cancel();
        holdStill();
    }

    // --- Core loop ---

    @Override
    protected void m_8024_() {
        // The attack timer ticks in every state. The sound plays only when `tick` reports a hit
        // frame, the target is alive and in reach, and `m_7327_` succeeds.
        super.m_8024_();
        LivingEntity target = m_5448_();
        if (attack().tick() && target != null && target.m_6084_()
                && attack().inReach(this, target, 0.75) && m_7327_(target)) {
            m_5496_(ModSounds.MIMIC_ATTACK.get(), 1.0F, 1.0F);
        }
        // Listening happens every 40 ticks in every state, so a hunting mimic keeps learning
        // sounds.
        if (this.f_19797_ % 40 == 0) {
            listen();
        }
        switch (getMimicState()) {
            case DISGUISED -> {
                holdStill();
                // Reveal checks run on every fifth tick to spread out the player search.
                if (this.f_19797_ % 5 == 0) {
                    checkReveal();
                }
                // `call` resets the cooldown before its isolation check, so a call that finds no
                // isolated listener still waits a full new interval.
                if (--callCooldown <= 0) {
                    call();
                }
            }
            case REVEALING -> {
                holdStill();
                if (target != null) {
                    m_21563_().m_24960_(target, 30.0F, 30.0F);
                }
                // At zero the mimic is HUNTING and `huntTicks` restarts, so the hunt limit counts
                // from the end of the reveal.
                if (--phaseTicks <= 0) {
                    setMimicState(State.HUNTING);
                    huntTicks = 0;
                }
            }
            case HUNTING -> {
                this.huntTicks++;
                // 1024.0 is checked against the same `m_20280_` value that `isIsolated` compares
                // with a square, so it is 32 squared.
                boolean lost = target == null || !target.m_6084_()
                        || !EntitySelector.f_20406_.test(target)
                        || m_20280_(target) > 1024.0;
                // Seconds become ticks at 20 per second. With 30 seconds, `tired` turns true when
                // `huntTicks` reaches 601.
                boolean tired = this.huntTicks > HorrorConfig.MIMIC_HUNT_SECONDS.get() * 20;
                // While any player within 48 sees it, the mimic stays HUNTING even with no target,
                // and `huntTicks` keeps climbing.
                if ((lost || tired) && !ObservationUtil.isObservedByAnyPlayer(this, 48.0, ObservationUtil.IN_VIEW_DOT)) {
                    refold();
                }
            }
            case REFOLDING -> {
                holdStill();
                if (--phaseTicks <= 0) {
                    // Entering DISGUISED draws a fresh call cooldown in place of whatever was left
                    // over.
                    setMimicState(State.DISGUISED);
                    resetCallCooldown();
                }
            }
        }
    }

    private void checkReveal() {
        // The nearest player within the configured distance must pass `EntitySelector.f_20406_`
        // and also be isolated before `reveal` runs.
        Player nearest = m_9236_().m_45930_(this, HorrorConfig.MIMIC_REVEAL_DISTANCE.get());
        if (nearest != null && EntitySelector.f_20406_.test(nearest) && isIsolated(nearest)) {
            reveal(nearest);
        }
    }

    // --- Mimicry ---

    private void listen() {
        // Every matching entity in range is remembered, and the last one iterated ends up at the
        // front of `heard`.
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(16.0),
                e -> e != this && MIMICRY.containsKey(e.m_6095_()))) {
            remember(e.m_6095_());
        }
    }

    public void remember(EntityType<?> type) {
        // Types outside MIMICRY are ignored, which also filters entries loaded from NBT.
        if (!MIMICRY.containsKey(type)) {
            return;
        }
        // Removing first moves a repeat to the front without duplicating it. For example,
        // [A,B,C,D] plus C gives [C,A,B,D], and then E gives [E,C,A,B,D], trimmed to [E,C,A,B].
        this.heard.remove(type);
        this.heard.addFirst(type);
        while (this.heard.size() > MEMORY) {
            this.heard.removeLast();
        }
    }

    public List<EntityType<?>> heardTypes() {
        // Returns an immutable snapshot, so callers cannot change the memory.
        return List.copyOf(this.heard);
    }

    /** Utter a memorized sound, or a sob when nothing has been heard yet. */
    public void call() {
        // The reset comes first so that every attempt, including a failed one, starts a new
        // interval.
        resetCallCooldown();
        // Only calls when the nearest player is isolated.
        Player listener = m_9236_().m_45930_(this, 32.0);
        if (listener == null || !isIsolated(listener)) {
            return;
        }
        SoundEvent sound;
        // The sob is used only when `heard` is empty, such as on a fresh spawn or after an NBT
        // load with no known types.
        if (this.heard.isEmpty()) {
            sound = ModSounds.MIMIC_SOB.get();
        } else {
            // The deque is copied because it has no indexed access. The pick is uniform, and
            // `MIMICRY.get` cannot return null because `remember` admits only mapped keys.
            List<EntityType<?>> options = new ArrayList<>(this.heard);
            EntityType<?> original = options.get(this.f_19796_.m_188503_(options.size()));
            sound = MIMICRY.get(original).get();
        }
        // The config value acts as a probability against a random double in [0, 1).
        if (this.f_19796_.m_188500_() < HorrorConfig.MIMIC_DECOY_CHANCE.get()) {
            // Decoy: throw the voice 6–10 blocks to one side, across the line toward the listener.
            Vec3 toListener = listener.m_20182_().m_82546_(this.m_20182_());
            // Swapping the horizontal components gives a perpendicular. For a listener at offset
            // (10, y, 0), the side vector is (0, 0, 10) before `m_82541_`, giving (0, 0, 1).
            Vec3 side = new Vec3(-toListener.f_82481_, 0.0, toListener.f_82479_).m_82541_();
            // A coin flip chooses which side of the line gets the voice.
            if (this.f_19796_.m_188499_()) {
                side = side.m_82490_(-1.0D);
            }
            // The offset is 6 plus [0, 1) times 4, so the sound lands 6 to 10 blocks from the
            // mimic.
            Vec3 decoy = this.m_20182_().m_82549_(side.m_82490_(6.0 + this.f_19796_.m_188500_() * 4.0));
            // The decoy branch plays the sound at the offset point and triggers no animation.
            m_9236_().m_6263_(null, decoy.f_82479_, decoy.f_82480_ + 1.0, decoy.f_82481_,
                    sound, SoundSource.NEUTRAL, 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
        } else {
            // A direct call plays one block above its own position and runs the call animation on
            // the "action" controller.
            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    sound, SoundSource.NEUTRAL, 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
            triggerAnim("action", ANIM_CALL);
        }
    }

    private void resetCallCooldown() {
        // Seconds become ticks. If the configured max is below min, max is raised to min, so min
        // 20 and max 10 both give 400.
        int min = HorrorConfig.MIMIC_CALL_MIN_SECONDS.get() * 20;
        int max = Math.max(min, HorrorConfig.MIMIC_CALL_MAX_SECONDS.get() * 20);
        this.callCooldown = Mth.m_216271_(this.f_19796_, min, max);
    }

    @Override
    public void onAlerted(Player player) {
        // An alert only fills an empty target while hunting and never causes a reveal.
        if (getMimicState() == State.HUNTING && m_5448_() == null) {
            m_6710_(player);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Reacts only after the base method reports damage, when `f_46443_` is false, while still
        // alive, and when the source entity passes `EntitySelector.f_20406_`.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !m_9236_().f_46443_ && m_6084_()
                && source.m_7639_() instanceof LivingEntity attacker
                && EntitySelector.f_20406_.test(attacker)) {
            // A hit while DISGUISED goes through `reveal`, which also sets the target. In any
            // other state the attacker simply replaces the target.
            if (getMimicState() == State.DISGUISED) {
                // Being struck while disguised forces the reveal.
                reveal(attacker);
            } else {
                m_6710_(attacker);
            }
        }
        return hurt;
    }

    @Override
    protected boolean blocksOneShots() {
        // One-shots are also blocked while it changes form.
        State s = getMimicState();
        // Adds REVEALING and REFOLDING to whatever the base class already blocks.
        return super.blocksOneShots() || s == State.REVEALING || s == State.REFOLDING;
    }

    @Override
    public boolean tracksHead() {
        // Head tracking only while hunting.
        return super.tracksHead() && getMimicState() == State.HUNTING;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // The result is 0.88 of the given dimensions' `f_20378_`, so it follows the huddled or
        // normal box in use.
        return dimensions.f_20378_ * 0.88F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saved most recent first. Types with no registry key are dropped silently.
        super.m_7380_(tag);
        ListTag list = new ListTag();
        for (EntityType<?> type : this.heard) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (id != null) {
                list.add(StringTag.m_129297_(id.toString()));
            }
        }
        tag.m_128365_("Heard", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.heard.clear();
        ListTag list = tag.m_128437_("Heard", 8);
        // Since `remember` uses `addFirst`, a saved list [A,B,C] replayed as C, B, A rebuilds
        // [A,B,C].
        for (int i = list.size() - 1; i >= 0; i--) { // Reverse keeps most-recent-first order.
            // Ids that are no longer registered give null and are skipped.
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(list.m_128778_(i)));
            if (type != null) {
                remember(type);
            }
        }
    }

    // --- Sounds ---

    @Override
    protected SoundEvent stepSound() {
        return ModSounds.MIMIC_STEP.get();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Silent unless hunting.
        return getMimicState() == State.HUNTING ? ModSounds.MIMIC_AMBIENT.get() : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.MIMIC_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.MIMIC_DEATH.get();
    }

    // --- Animation ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The "movement" controller chooses loops from state, while "action" and "hurt" play only
        // triggered animations. Controller names must match the first argument passed to
        // `triggerAnim`.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate)
                .setSoundKeyframeHandler(event -> onSoundKeyframe(event)));
        controllers.add(new AnimationController<>(this, "action", 2,
                state -> triggeredOnly(state)).receiveTriggeredAnimations()
                .triggerableAnim(ANIM_CALL, CALL)
                .triggerableAnim(ANIM_ATTACK, ATTACK));
        controllers.add(new AnimationController<>(this, "hurt", 1,
                state -> triggeredOnly(state)).receiveTriggeredAnimations()
                .triggerableAnim("hurt", HURT));
    }

    private PlayState movementPredicate(AnimationState<MimicEntity> state) {
        // The death check comes first, so it overrides whatever the state would choose.
        if (m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        return state.setAndContinue(switch (getMimicState()) {
            case DISGUISED -> DISGUISED;
            case REVEALING -> REVEAL;
            case REFOLDING -> REFOLD;
            // Standing still gives IDLE, and moving with limb swing above 0.45 gives RUN;
            // otherwise it is WALK.
            case HUNTING -> !state.isMoving() ? IDLE
                    : state.getLimbSwingAmount() > 0.45F ? RUN : WALK;
        });
    }
}
