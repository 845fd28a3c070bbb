/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/**
 * A living entity with AI. Each server tick: the target and goal selectors (a full pass every
 * other tick, every-tick goals in between), navigation, the mob's own step, then the move, look
 * and jump controls.
 */
public abstract class Mob extends LivingEntity {
    protected MoveControl f_21342_;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl;
    private final JumpControl jumpControl;
    private final PathNavigation navigation;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    @Nullable
    private LivingEntity target;
    private boolean aggressive;
    private boolean noAi;
    private boolean persistenceRequired;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).add(Attributes.f_22282_);
    }

    @Override
    protected AttributeSupplier.Builder defaultAttributes() {
        return createMobAttributes();
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public JumpControl getJumpControl() {
        return jumpControl;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        setZza(speed);
    }

    /** Hits the target with this mob's attack damage and knockback. */
    public boolean m_7327_(Entity target) {
        // Unlike the game, this stub adds no enchantment damage or fire aspect and does not slow
        // the attacker after knockback.
        float damage = (float) m_21133_(Attributes.f_22281_);
        double knockback = m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt && knockback > 0 && target instanceof LivingEntity living) {
            living.knockback(knockback * 0.5, Math.sin(m_146908_() * Math.PI / 180.0), -Math.cos(m_146908_() * Math.PI / 180.0));
        }
        return hurt;
    }

    protected void m_8024_() {
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    public int m_8085_() {
        return 75;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    /**
     * Despawns unless persistence is required or {@link #m_6785_} says no: at once with no player
     * within 128 blocks, now and then at random (1 in 800 a tick) with none within 32.
     */
    public void checkDespawn() {
        // The game also despawns in peaceful, takes the far distance from the mob's category
        // rather than a fixed 128, and allows the random despawn only after 600 idle ticks; this
        // stub does none of these.
        Player nearest = m_9236_().m_45930_(this, -1.0);
        if (persistenceRequired || nearest == null) return;
        double distance = nearest.m_20280_(this);
        if (distance > 128 * 128 && m_6785_(distance)
                || distance > 32 * 32 && f_19796_.m_188503_(800) == 0 && m_6785_(distance)) m_146870_();
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The game here also gives a random follow-range bonus and picks left-handedness; this
        // stub returns the data untouched.
        return data;
    }

    /** A mob may spawn on anything solid (or anywhere, from a spawner). */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos,
            RandomSource random) {
        // The game asks the block below whether this type may spawn on it; here the type is
        // ignored.
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).m_280296_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            SoundEvent ambient = m_7515_();
            if (ambient != null) m_5496_(ambient, m_6121_(), m_6100_());
        }
    }

    @Override
    protected void serverAiStep() {
        if (noAi) return;
        if ((f_19797_ + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        navigation.tick();
        m_8024_();
        f_21342_.m_8126_();
        lookControl.tick();
        jumpControl.tick();
        if (m_6113_() > 0.0F) f_20883_ = m_146908_();
    }

    @Override
    protected void aiStep() {
        if (noAi) {
            m_7023_(net.minecraft.world.phys.Vec3.f_82478_);
            return;
        }
        super.aiStep();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The game also saves equipment, drop chances, leash and handedness; only these two flags
        // are written here.
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128451_("NoAI") != 0;
        persistenceRequired = tag.m_128451_("PersistenceRequired") != 0;
    }
}
