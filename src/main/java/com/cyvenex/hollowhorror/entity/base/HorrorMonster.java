package com.cyvenex.hollowhorror.entity.base;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shared plumbing for the mod's horror creatures: one synced state id, head tracking while
 * alive, a triggered hurt flinch, and routing of GeckoLib sound keyframes to per-creature sounds.
 */
public abstract class HorrorMonster extends Monster implements GeoEntity {
    public static final String MOVEMENT_CONTROLLER = "movement";
    public static final String ACTION_CONTROLLER = "action";
    public static final String HURT_CONTROLLER = "hurt";
    public static final String ANIM_HURT = "hurt";

    private static final EntityDataAccessor<Integer> DATA_STATE =
            SynchedEntityData.m_135353_(HorrorMonster.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected HorrorMonster(EntityType<? extends HorrorMonster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_STATE, 0);
    }

    // ---- State id, synced ----

    protected final int stateId() {
        return this.f_19804_.m_135370_(DATA_STATE);
    }

    /** Only writes (and syncs) when the value actually changes. */
    protected final void setStateId(int id) {
        if (stateId() != id) this.f_19804_.m_135381_(DATA_STATE, id);
    }

    /** Notifies {@link #onStateSynced} when the synced state changes. */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (DATA_STATE.equals(key)) onStateSynced();
    }

    /** Hook called whenever the synced state id changes. */
    protected void onStateSynced() {
    }

    // ---- Animation showcase ----

    /** Public access to the state id for showcases. */
    public void setStateIdForShowcase(int id) {
        setStateId(id);
    }

    // ---- Shared behaviour ----

    /** Cancels any pathing and holds the current position. */
    protected void holdStill() {
        this.m_21573_().m_26573_();
        this.m_21566_().m_6849_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0);
    }

    /** Targets the player if the creature has no target yet. */
    public void onAlerted(Player player) {
        if (this.m_5448_() == null) this.m_6710_(player);
    }

    /** Whether the head should track; off once dying. */
    public boolean tracksHead() {
        return !this.m_21224_();
    }

    // ---- Hurt reaction ----

    /** Whether one-shot animations such as the hurt flinch are suppressed; by default while dying. */
    protected boolean blocksOneShots() {
        return this.m_21224_();
    }

    /** Controller body that only plays triggered animations. */
    protected PlayState triggeredOnly(AnimationState<?> state) {
        if (blocksOneShots()) return PlayState.STOP;
        return state.getController().isPlayingTriggeredAnimation() ? PlayState.CONTINUE : PlayState.STOP;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().f_46443_ && this.m_6084_() && !blocksOneShots()) {
            this.triggerAnim(HURT_CONTROLLER, ANIM_HURT);
        }
        return hurt;
    }

    // ---- Per-creature footstep sound ----

    /** This creature's step sound, or null to stay quiet. */
    @Nullable
    protected abstract SoundEvent stepSound();

    /** Sound for any keyframe label; the default handles "step" and stays quiet otherwise. */
    @Nullable
    protected SoundEvent keyframeSound(String effect) {
        return "step".equals(effect) ? stepSound() : null;
    }

    // Sound keyframes routed to per-label sounds.
    protected void onSoundKeyframe(SoundKeyframeEvent<?> event) {
        SoundEvent sound = keyframeSound(event.getKeyframeData().getSound());
        if (sound != null) {
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), sound,
                    this.m_5720_(), 0.7f, 0.85f + this.f_19796_.m_188501_() * 0.2f, false);
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // No vanilla footsteps - animation sounds own the movement audio
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
