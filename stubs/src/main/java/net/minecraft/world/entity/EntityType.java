/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its size and category. */
public class EntityType<T extends Entity> {
    public static final EntityType<Horse> f_20457_ = vanilla(Horse::new, MobCategory.CREATURE, 1.3965F, 1.6F, "horse");
    public static final EntityType<ItemEntity> f_20461_ = vanilla(ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, "item");
    public static final EntityType<Villager> f_20492_ = vanilla(Villager::new, MobCategory.MISC, 0.6F, 1.95F, "villager");
    public static final EntityType<Wolf> f_20499_ = vanilla(Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F, "wolf");
    public static final EntityType<Zombie> f_20501_ = vanilla(Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, "zombie");
    public static final EntityType<Pig> f_20510_ = vanilla(Pig::new, MobCategory.CREATURE, 0.9F, 0.9F, "pig");
    public static final EntityType<Sheep> f_20520_ = vanilla(Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F, "sheep");
    public static final EntityType<Player> f_20532_ = new Builder<Player>(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    public static final EntityType<Cat> f_20553_ = vanilla(Cat::new, MobCategory.CREATURE, 0.6F, 0.7F, "cat");
    public static final EntityType<Chicken> f_20555_ = vanilla(Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F, "chicken");
    public static final EntityType<Cow> f_20557_ = vanilla(Cow::new, MobCategory.CREATURE, 0.9F, 1.4F, "cow");
    /**
     * Item frames, armor stands and arrows get no factory in this stub, so m_20615_ gives null for
     * them, unlike the game, where these types have factories and m_20615_ returns a new entity.
     */
    public static final EntityType<ItemFrame> ITEM_FRAME = new Builder<ItemFrame>(null, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("minecraft:item_frame");
    public static final EntityType<ArmorStand> ARMOR_STAND = new Builder<ArmorStand>(null, MobCategory.MISC).m_20699_(0.5F, 1.975F).m_20712_("minecraft:armor_stand");
    public static final EntityType<Arrow> ARROW = new Builder<Arrow>(null, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("minecraft:arrow");
    public static final EntityType<ExperienceOrb> f_20570_ = vanilla(ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F, "experience_orb");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final String id;

    EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String id) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(EntityFactory<T> factory, MobCategory category, float width,
            float height, String name) {
        return Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_("minecraft:" + name);
    }

    /** A new entity of this type in the level; null for types that are not made this way (players). */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    /** {@code <namespace>:entities/<path>} of the type's id. */
    public ResourceLocation getDefaultLootTable() {
        ResourceLocation location = new ResourceLocation(id);
        return new ResourceLocation(location.getNamespace(), "entities/" + location.getPath());
    }

    @Override
    public String toString() {
        return id;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /**
     * Only the size can be set in this stub, and the tracking range is ignored; the game's builder
     * also has options such as fireImmune.
     */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** How far clients track it; the stand-in sends every entity to its client. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, id);
        }
    }
}
