/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * An entity that lives: attributes, health, the hurt path (invulnerable ticks, LivingHurtEvent,
 * armour), death (LivingDeathEvent, removal after the death time), effects, equipment and the
 * walking/swimming movement of {@link #m_7023_ travel}.
 */
public abstract class LivingEntity extends Entity {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final EntityDataAccessor<Float> DATA_HEALTH =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);

    public float f_20883_;
    private float yHeadRot;
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float lastHurt;
    public int hurtTime;
    public int deathTime;
    private boolean dead;
    private float speed;
    private float walkSpeed;
    private int airSupply = 300;
    protected float xxa, yya, zza;
    protected boolean jumping;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Optional<BlockPos> sleepingPos = Optional.empty();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier registered = DefaultAttributes.getSupplier(type);
        this.attributes = registered != null ? registered : defaultAttributes().m_22265_();
        m_21153_(m_21233_());
    }

    /** Attributes of a type nobody registered any for. */
    protected AttributeSupplier.Builder defaultAttributes() {
        return createLivingAttributes();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_)
                .add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.ARMOR_TOUGHNESS);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    @Override
    protected float eyeHeight(Pose pose, EntityDimensions dims) {
        return m_6431_(pose, dims);
    }

    protected float m_6431_(Pose pose, EntityDimensions dims) {
        return dims.f_20378_ * 0.85F;
    }

    // ---- attributes and health ----

    public double m_21133_(Attribute attribute) {
        // Starts from the base value alone, so equipment and other attribute modifiers never
        // count, unlike Minecraft's attribute map; slowness (15% per level) and weakness (4 per
        // level) are applied by hand instead.
        double value = attributes.getBaseValue(attribute);
        if (attribute == Attributes.f_22279_ && m_21023_(MobEffects.f_19597_)) {
            value *= 1.0 - 0.15 * (effects.get(MobEffects.f_19597_).getAmplifier() + 1);
        }
        if (attribute == Attributes.f_22281_ && m_21023_(MobEffects.f_19613_)) {
            value -= 4.0 * (effects.get(MobEffects.f_19613_).getAmplifier() + 1);
        }
        return attribute.sanitizeValue(value);
    }

    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH);
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** The armour points worn, base armour included. */
    public int getArmorValue() {
        double armor = m_21133_(Attributes.f_22284_);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (m_6844_(slot).m_41720_() instanceof ArmorItem item && item.getEquipmentSlot() == slot) armor += item.getDefense();
        }
        return (int) armor;
    }

    // ---- the hurt path ----

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No LivingAttackEvent is posted, unlike Forge, which posts it first and drops the hit if
        // it is canceled.
        if (m_9236_().f_46443_ || m_21224_()) return false;
        float dealt = amount;
        if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_268738_)) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            hurtTime = 10;
        }
        actuallyHurt(source, dealt);
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        Entity direct = source.m_7640_();
        if (direct != null) {
            double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
            knockback(0.4, dx, dz);
        }
        f_19864_ = true;
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        if (!source.m_269533_(DamageTypeTags.BYPASSES_ARMOR)) {
            // Worn armour loses no durability here, unlike Minecraft, which damages it by the hit.
            float armor = getArmorValue();
            float toughness = (float) m_21133_(Attributes.ARMOR_TOUGHNESS);
            float f = 2.0F + toughness / 4.0F;
            float effective = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
            amount *= 1.0F - effective / 25.0F;
        }
        if (m_21023_(MobEffects.f_19606_) && !source.m_269533_(DamageTypeTags.f_268738_)) {
            amount *= Math.max(0.0F, 1.0F - 0.2F * (effects.get(MobEffects.f_19606_).getAmplifier() + 1));
        }
        // Health drops by the reduced amount at once: no absorption, enchantment protection or
        // LivingDamageEvent, all of which Forge's Minecraft applies first.
        m_21153_(m_21223_() - amount);
    }

    /** Pushed away from (x, z) relative to this entity, less by knockback resistance. */
    public void knockback(double strength, double x, double z) {
        // No LivingKnockBackEvent is posted, unlike Forge, which lets listeners change or cancel
        // the knockback.
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0 || x * x + z * z < 1.0E-5) return;
        f_19812_ = true;
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_,
                v.f_82481_ / 2 - push.f_82481_);
    }

    /** Death: LivingDeathEvent (cancelable), then the body stays for the death time. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        if (!m_9236_().f_46443_) dropAllDeathLoot(source);
    }

    /** What the body leaves behind: a roll of its type's loot table. */
    protected void dropAllDeathLoot(DamageSource source) {
        // Only the loot table is rolled: no experience, equipment drops or LivingDropsEvent, which
        // Forge's Minecraft adds.
        LootTable.byId(m_6095_().getDefaultLootTable()).getRandomItems(f_19796_).forEach(this::m_19983_);
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().genericKill(), Float.MAX_VALUE);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, fallDistance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Jump boost is not subtracted, unlike Minecraft, which takes its level off the distance
        // too; here a 6-block fall at multiplier 1 deals ceil(3) = 3.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    // ---- effects ----

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old == null) {
            // Stores a copy with ambient cleared, where Minecraft stores the given instance; no
            // canBeAffected check or Forge effect events either.
            effects.put(instance.getEffect(), new MobEffectInstance(instance.getEffect(), instance.getDuration(),
                    instance.getAmplifier(), false, instance.isVisible()));
            return true;
        }
        return old.update(instance);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    private void tickEffects() {
        effects.values().removeIf(e -> {
            int every = e.getEffect() == MobEffects.f_19614_ ? 25 >> e.getAmplifier()
                    : e.getEffect() == MobEffects.f_19605_ ? 50 >> e.getAmplifier() : 0;
            // Once the shift gives 0 (amplifier 5 and up for the 25 timer, 6 and up for the 50
            // timer) nothing is applied, unlike Minecraft's poison and regeneration, which then
            // act every tick; the health loss here is also set directly instead of dealt as magic
            // damage.
            if (every > 0 && e.getDuration() % every == 0) {
                if (e.getEffect() == MobEffects.f_19605_) m_5634_(1.0F);
                else if (m_21223_() > 1.0F) m_21153_(m_21223_() - 1.0F);
            }
            return !e.tick();
        });
    }

    /**
     * Under water without water breathing the air runs down, then drowning hurts 2 every second;
     * fully frozen, frost hurts 1 every two seconds.
     */
    private void tickAirAndFrost() {
        BlockPos eyes = BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_());
        boolean underWater = m_9236_().m_6425_(eyes).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
        if (underWater && !m_6040_() && !m_21023_(MobEffects.f_19608_)) {
            if (--airSupply <= -20) {
                airSupply = 0;
                m_6469_(m_269291_().drown(), 2.0F);
            }
        } else {
            airSupply = Math.min(airSupply + 4, 300);
        }
        if (f_19797_ % 40 == 0 && m_142079_() && m_146888_() >= m_146891_()) m_6469_(m_269291_().freeze(), 1.0F);
    }

    // ---- equipment ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** The item in that hand broke: the stand-in only logs it (no break sound or particles). */
    public void m_21190_(InteractionHand hand) {
        LOGGER.debug("{} broke the item in its {}", this, hand);
    }

    /** Starts using (drinking, eating) the item in the hand for its use duration. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_21133_(Attributes.f_22276_) <= 0) return;
        usingHand = hand;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    private void tickUsingItem() {
        if (useItem.m_41619_()) return;
        // Compares by identity, so swapping in another stack of the same item ends the use, where
        // Minecraft compares the items and carries on.
        if (m_21120_(usingHand) != useItem) {
            useItem = ItemStack.f_41583_;
        } else if (--useItemRemaining <= 0) {
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            m_21008_(usingHand, result);
            useItem = ItemStack.f_41583_;
        }
    }

    // ---- senses ----

    /** A clear line, through no solid block, from these eyes to the other's, within 128 blocks. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .m_6662_() == HitResult.Type.MISS;
    }

    /** How visible this is to the looker: less when invisible, as LivingVisibilityEvent's listeners say. */
    public double m_20968_(@Nullable Entity lookingEntity) {
        double value = 1.0;
        if (m_21023_(MobEffects.f_19609_)) {
            int worn = 0;
            for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                if (!m_6844_(slot).m_41619_()) worn++;
            }
            value *= 0.7 * Math.max(0.1, worn / 4.0);
        }
        LivingEvent.LivingVisibilityEvent event = new LivingEvent.LivingVisibilityEvent(this, lookingEntity, value);
        MinecraftForge.EVENT_BUS.post(event);
        return Math.max(0.0, event.getVisibilityModifier());
    }

    /** Teleports down to the first solid ground at or below (x, y, z) if the box fits there and is dry. */
    public boolean m_20984_(double x, double y, double z, boolean broadcastTeleport) {
        Level level = m_9236_();
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        while (pos.m_123342_() > level.getMinBuildHeight() && !level.m_8055_(pos.m_7495_()).m_280296_()) pos = pos.m_7495_();
        if (!level.m_8055_(pos.m_7495_()).m_280296_()) return false;
        var box = m_6972_(Pose.STANDING).m_20384_(x, pos.m_123342_(), z);
        if (!level.m_45756_(this, box) || level.containsAnyFluid(box)) return false;
        m_6021_(x, pos.m_123342_(), z);
        return true;
    }

    // ---- sleeping ----

    public boolean m_5803_() {
        return sleepingPos.isPresent();
    }

    public Optional<BlockPos> m_21257_() {
        return sleepingPos;
    }

    public void startSleeping(BlockPos bed) {
        sleepingPos = Optional.of(bed);
        // No sleeping pose, bed occupancy or motion reset, unlike Minecraft, which sets all three.
        m_6034_(bed.m_123341_() + 0.5, bed.m_123342_() + 0.6875, bed.m_123343_() + 0.5);
    }

    public void stopSleeping() {
        sleepingPos = Optional.empty();
    }

    // ---- rotation, movement ----

    @Override
    public float m_6080_() {
        return yHeadRot;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    /** Moves the limb-swing speed on by how far the entity moved this tick. */
    public void updateWalkAnimation(double distance) {
        float target = (float) Math.min(distance * 4.0, 1.0);
        walkSpeed += (target - walkSpeed) * 0.4F;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    public void setYya(float yya) {
        this.yya = yya;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean m_6147_() {
        return false;
    }

    public boolean m_6040_() {
        return false;
    }

    /** One tick of self-propelled movement: swim in water, else walk with gravity and friction. */
    public void m_7023_(Vec3 input) {
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_().m_82490_(0.8);
            m_20256_(m_20068_() ? v : v.m_82520_(0, -0.005, 0));
            return;
        }
        boolean grounded = m_20096_();
        m_19920_(grounded ? m_6113_() : 0.02F, input);
        if (m_6147_()) {
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_, Math.max(v.f_82480_, -0.15), v.f_82481_);
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        if (m_6147_() && f_19862_) v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
        // 0.546 is Minecraft's default block friction 0.6 times 0.91; the block below is not read,
        // so ice or slime slide like any other block.
        double friction = grounded ? 0.546 : 0.91;
        double y = m_20068_() ? v.f_82480_ * 0.98 : (v.f_82480_ - 0.08) * 0.98;
        m_20334_(v.f_82479_ * friction, y, v.f_82481_ * friction);
    }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- pushing ----

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Override
    public boolean m_6094_() {
        return m_6084_() && !m_5833_() && !m_6147_();
    }

    protected void m_7324_(Entity other) {
        other.pushAway(this);
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (hurtTime > 0) hurtTime--;
        if (m_21224_()) {
            if (++deathTime >= 20 && !m_9236_().f_46443_) m_146870_();
            return;
        }
        if (!m_9236_().f_46443_) {
            tickEffects();
            tickAirAndFrost();
        }
        tickUsingItem();
        aiStep();
    }

    /** AI, then movement, then pushing against neighbours. */
    protected void aiStep() {
        if (!m_9236_().f_46443_) serverAiStep();
        if (jumping && m_20096_()) {
            Vec3 v = m_20184_();
            // A fixed 0.42, unlike Minecraft, which scales it by the block's jump factor, adds 0.1
            // per jump boost level and gives a forward boost when sprinting.
            m_20334_(v.f_82479_, 0.42, v.f_82481_);
        }
        double x = m_20185_(), z = m_20189_();
        // Input goes in unscaled, where Minecraft first multiplies xxa and zza by 0.98.
        m_7023_(new Vec3(xxa, yya, zza));
        updateWalkAnimation(Math.sqrt((m_20185_() - x) * (m_20185_() - x) + (m_20189_() - z) * (m_20189_() - z)));
        for (Entity other : m_9236_().getEntities(this, m_20191_())) {
            if (other.m_6094_()) m_7324_(other);
        }
    }

    protected void serverAiStep() {
    }

    @Override
    public void copyStateFrom(Entity from) {
        double dx = from.m_20185_() - m_20185_(), dz = from.m_20189_() - m_20189_();
        super.copyStateFrom(from);
        if (from instanceof LivingEntity living) {
            yHeadRot = living.yHeadRot;
            f_20883_ = living.f_20883_;
            deathTime = living.deathTime;
            hurtTime = living.hurtTime;
        }
        updateWalkAnimation(Math.sqrt(dx * dx + dz * dz));
    }

    // ---- saved data ----

    @Override
    public void m_7380_(CompoundTag tag) {
        // Health is saved rounded up, e.g. 7.2 as 8, where Minecraft saves the exact float;
        // effects and attributes are not saved.
        tag.m_128405_("Health", (int) Math.ceil(m_21223_()));
        tag.m_128405_("DeathTime", deathTime);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128451_("Health"));
        deathTime = tag.m_128451_("DeathTime");
    }
}
