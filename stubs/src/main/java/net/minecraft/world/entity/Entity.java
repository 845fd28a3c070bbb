/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Anything in a level: position, motion, rotation, a box from its dimensions, synced data, saved
 * data. {@link #m_6478_ move} slides the box along each axis until it meets a solid block.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public int f_19802_;
    protected final SynchedEntityData f_19804_;
    public boolean f_19812_;
    public boolean f_19862_;
    public boolean f_19864_;

    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private AABB bb;
    private boolean onGround;
    private boolean noGravity;
    private float maxUpStep = 0.6F;
    private boolean removed;
    private boolean shiftKeyDown;
    private boolean silent;
    private int ticksFrozen;
    public float fallDistance;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        // No EntityConstructing event is posted, unlike Forge, which posts it from the entity
        // constructor.
        this.eyeHeight = eyeHeight(Pose.STANDING, dimensions);
    }

    // ---- identity ----

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    protected void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /** Forge: data kept with the entity for mods. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- position and box ----

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double heightFraction) {
        return position.f_82480_ + dimensions.f_20378_ * heightFraction;
    }

    public double m_20188_() {
        return position.f_82480_ + eyeHeight;
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public float m_20192_() {
        return eyeHeight;
    }

    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored, so this is the current look, where Minecraft interpolates the
        // rotation between the last tick and this one.
        return Vec3.m_82498_(xRot, yRot);
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.width;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    /** Eye height for a pose and size. */
    protected float eyeHeight(Pose pose, EntityDimensions dims) {
        return dims.f_20378_ * 0.85F;
    }

    public void m_6210_() {
        // Always the standing pose, where Minecraft sizes the entity for its current pose.
        dimensions = m_6972_(Pose.STANDING);
        eyeHeight = eyeHeight(Pose.STANDING, dimensions);
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.m_20384_(x, y, z);
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_146922_(yRot);
        this.xRot = xRot;
        m_6027_(x, y, z);
    }

    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
    }

    // ---- motion ----

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_5997_(double x, double y, double z) {
        deltaMovement = deltaMovement.m_82520_(x, y, z);
        f_19812_ = true;
    }

    /** Adds input, turned to face the entity's yaw and scaled to {@code amount}, to the motion. */
    public void m_19920_(float amount, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.m_82541_() : input).m_82490_(amount);
        float sin = Mth.m_14031_(yRot * Mth.f_144833_), cos = Mth.m_14089_(yRot * Mth.f_144833_);
        deltaMovement = deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }

    /** Moves by the vector, stopping at solid blocks axis by axis, stepping up low ledges. */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (stuckSpeedMultiplier.m_82556_() > 1.0E-7) {
            motion = motion.m_82542_(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            deltaMovement = Vec3.f_82478_;
        }
        Vec3 allowed = collide(bb, motion);
        boolean blockedSideways = allowed.f_82479_ != motion.f_82479_ || allowed.f_82481_ != motion.f_82481_;
        if (blockedSideways && (onGround || motion.f_82480_ < 0 && allowed.f_82480_ != motion.f_82480_) && maxUpStep > 0) {
            AABB raised = bb.move(0, collide(bb, new Vec3(0, maxUpStep, 0)).f_82480_, 0);
            Vec3 stepped = collide(raised, new Vec3(motion.f_82479_, 0, motion.f_82481_));
            if (stepped.m_165925_() > allowed.m_165925_()) {
                AABB moved = raised.move(stepped.f_82479_, 0, stepped.f_82481_);
                double down = collide(moved, new Vec3(0, -maxUpStep, 0)).f_82480_;
                allowed = new Vec3(stepped.f_82479_, moved.minY + down - bb.minY, stepped.f_82481_);
            }
        }
        f_19862_ = allowed.f_82479_ != motion.f_82479_ || allowed.f_82481_ != motion.f_82481_;
        boolean verticalHit = allowed.f_82480_ != motion.f_82480_;
        boolean wasOnGround = onGround;
        onGround = verticalHit && motion.f_82480_ < 0;
        double startY = m_20186_();
        m_6034_(m_20185_() + allowed.f_82479_, startY + allowed.f_82480_, m_20189_() + allowed.f_82481_);
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
        m_7840_(allowed.f_82480_, onGround, level.m_8055_(below), below);
        if (f_19862_) deltaMovement = new Vec3(allowed.f_82479_ != motion.f_82479_ ? 0 : deltaMovement.f_82479_,
                deltaMovement.f_82480_, allowed.f_82481_ != motion.f_82481_ ? 0 : deltaMovement.f_82481_);
        if (verticalHit) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        if (onGround && allowed.m_165925_() > 1.0E-4 && (f_19797_ % 8 == 0 || !wasOnGround)) m_7355_(below, level.m_8055_(below));
    }

    /**
     * Always y, then x, then z; Minecraft takes z before x when the z move is larger, so a corner
     * can stop the entity differently.
     */
    private Vec3 collide(AABB box, Vec3 motion) {
        double dy = level.collideAxis(box, 1, motion.f_82480_);
        box = box.move(0, dy, 0);
        double dx = level.collideAxis(box, 0, motion.f_82479_);
        box = box.move(dx, 0, 0);
        double dz = level.collideAxis(box, 2, motion.f_82481_);
        return new Vec3(dx, dy, dz);
    }

    /** Tracks the fall; on landing, takes fall damage for the distance fallen. Water breaks a fall. */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (m_20069_()) {
            fallDistance = 0.0F;
        } else if (onGround) {
            // Takes fall damage directly with multiplier 1, where Minecraft goes through the
            // landed-on block's fallOn, so a hay bale cuts the damage and slime cancels it.
            if (fallDistance > 0.0F) m_142535_(fallDistance, 1.0F, m_269291_().m_268989_());
            fallDistance = 0.0F;
        } else if (y < 0.0) {
            fallDistance -= (float) y;
        }
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        fallDistance = 0.0F;
        stuckSpeedMultiplier = motionMultiplier;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_274367_(float step) {
        maxUpStep = step;
    }

    public boolean m_20069_() {
        // Tests the box against water on every call, unlike Minecraft, where this returns a flag
        // updated once per tick.
        return level.containsFluid(bb, net.minecraft.tags.FluidTags.f_13131_);
    }

    public boolean m_6063_() {
        return true;
    }

    /** Two overlapping entities push each other apart. */
    public void pushAway(Entity other) {
        double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max < 0.01) return;
        max = Math.sqrt(max);
        double f = Math.min(1.0, 1.0 / max) * 0.05 / max;
        if (m_6094_()) m_5997_(-dx * f, 0.0, -dz * f);
        if (other.m_6094_()) other.m_5997_(dx * f, 0.0, dz * f);
    }

    // ---- rotation ----

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    /** Turns to look at a point from the anchor (eyes or feet). */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : position;
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        xRot = Mth.wrapDegrees((float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI)));
        m_146922_(Mth.wrapDegrees((float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F));
        m_5616_(yRot);
    }

    // ---- distances ----

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.position);
    }

    public double m_20238_(Vec3 point) {
        return position.m_82557_(point);
    }

    public double m_20275_(double x, double y, double z) {
        return m_20238_(new Vec3(x, y, z));
    }

    // ---- life ----

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public void m_6074_() {
        m_146870_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_142079_() {
        // Always true, unlike Minecraft, which returns false for types in the
        // freeze_immune_entity_types tag.
        return true;
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public int m_146891_() {
        return 140;
    }

    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6109_() {
        return !level.f_46443_;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    // ---- sound ----

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** A footstep; the stand-in's blocks have no sounds of their own. */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    // ---- items ----

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        // No pickup delay is set, unlike Minecraft, which gives the dropped item the default delay
        // of 10 ticks.
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- synced and saved data ----

    protected abstract void m_8097_();

    /**
     * Empty, unlike Minecraft, which refreshes the dimensions when the pose key changes.
     */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    /** Takes the state of the server's entity this is the client copy of. */
    public void copyStateFrom(Entity from) {
        m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        yRot = from.yRot;
        xRot = from.xRot;
        f_19797_ = from.f_19797_;
        f_19804_.copyFrom(from.f_19804_);
        if (!dimensions.equals(from.dimensions)) m_6210_();
    }

    // ---- ticking ----

    public void m_8119_() {
        f_19797_++;
        if (ticksFrozen > 0) ticksFrozen = Math.max(0, ticksFrozen - 2);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + " #" + id + " at " + position + "]";
    }
}
