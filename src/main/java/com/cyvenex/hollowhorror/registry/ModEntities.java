/*
 * Declares each custom mob type of the mod under the hollowhorror namespace through one Forge
 * DeferredRegister for entity types. Each public constant is a RegistryObject handle whose builder
 * lambda runs only when the register fires during mod loading. So no EntityType exists while this
 * class initialises, and calling get() on a handle before then fails. ModItems hands these handles
 * to its spawn eggs, which read them later. Nothing here is created unless ENTITIES is attached to
 * the mod event bus.
 */
package com.cyvenex.hollowhorror.registry;

import com.cyvenex.hollowhorror.HollowHorror;
import com.cyvenex.hollowhorror.entity.BurrowerEntity;
import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;
import com.cyvenex.hollowhorror.entity.DrownedVisitorEntity;
import com.cyvenex.hollowhorror.entity.HangingManEntity;
import com.cyvenex.hollowhorror.entity.HollowEntity;
import com.cyvenex.hollowhorror.entity.LanternWraithEntity;
import com.cyvenex.hollowhorror.entity.LostMinerEntity;
import com.cyvenex.hollowhorror.entity.MimicEntity;
import com.cyvenex.hollowhorror.entity.NightHagEntity;
import com.cyvenex.hollowhorror.entity.PaleChildEntity;
import com.cyvenex.hollowhorror.entity.PlagueRatEntity;
import com.cyvenex.hollowhorror.entity.RatKingEntity;
import com.cyvenex.hollowhorror.entity.RotHoundEntity;
import com.cyvenex.hollowhorror.entity.ScreamerEntity;
import com.cyvenex.hollowhorror.entity.SkinwalkerEntity;
import com.cyvenex.hollowhorror.entity.StalkerEntity;
import com.cyvenex.hollowhorror.entity.WatcherEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    /**
     * Must stay above every entity constant because static fields initialise top to bottom:
     * declared later, it would still be null when the register calls below run, and class loading
     * would fail. Each name given to register lands in this namespace, so "watcher" becomes the id
     * hollowhorror:watcher, and a name repeated within this register is rejected.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "hollowhorror");

    /**
     * Every entry follows this shape: the entity's constructor reference as factory,
     * MobCategory.MONSTER, two floats for m_20699_, an int for m_20702_, then m_20712_ with
     * HollowHorror.id applied to the same name that is given to register. When adding a mob, keep
     * that name identical in both places, as every existing entry does.
     */
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER = ENTITIES.register("watcher", () ->
            EntityType.Builder.m_20704_(WatcherEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 3.8F).m_20702_(10).m_20712_(HollowHorror.id("watcher").toString()));
    public static final RegistryObject<EntityType<CrawlingOneEntity>> CRAWLING_ONE = ENTITIES.register("crawling_one", () ->
            EntityType.Builder.m_20704_(CrawlingOneEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 0.95F).m_20702_(8).m_20712_(HollowHorror.id("crawling_one").toString()));
    /**
     * The lambda is not run at this line; DeferredRegister calls it during registration, so an
     * exception from a builder step surfaces while the mod loads rather than when ModEntities is
     * first touched.
     */
    public static final RegistryObject<EntityType<HollowEntity>> HOLLOW = ENTITIES.register("hollow", () ->
            EntityType.Builder.m_20704_(HollowEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 3.3F).m_20702_(8).m_20712_(HollowHorror.id("hollow").toString()));
    public static final RegistryObject<EntityType<MimicEntity>> MIMIC = ENTITIES.register("mimic", () ->
            EntityType.Builder.m_20704_(MimicEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.8F).m_20702_(8).m_20712_(HollowHorror.id("mimic").toString()));
    public static final RegistryObject<EntityType<LostMinerEntity>> LOST_MINER = ENTITIES.register("lost_miner", () ->
            EntityType.Builder.m_20704_(LostMinerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 2.05F).m_20702_(8).m_20712_(HollowHorror.id("lost_miner").toString()));

    public static final RegistryObject<EntityType<SkinwalkerEntity>> SKINWALKER = ENTITIES.register("skinwalker", () ->
            EntityType.Builder.m_20704_(SkinwalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.9F).m_20702_(8).m_20712_(HollowHorror.id("skinwalker").toString()));
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITIES.register("stalker", () ->
            EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 2.4F).m_20702_(10).m_20712_(HollowHorror.id("stalker").toString()));
    public static final RegistryObject<EntityType<ScreamerEntity>> SCREAMER = ENTITIES.register("screamer", () ->
            EntityType.Builder.m_20704_(ScreamerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 2.3F).m_20702_(10).m_20712_(HollowHorror.id("screamer").toString()));
    public static final RegistryObject<EntityType<PaleChildEntity>> PALE_CHILD = ENTITIES.register("pale_child", () ->
            EntityType.Builder.m_20704_(PaleChildEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.5F, 1.35F).m_20702_(10).m_20712_(HollowHorror.id("pale_child").toString()));
    public static final RegistryObject<EntityType<DrownedVisitorEntity>> DROWNED_VISITOR = ENTITIES.register("drowned_visitor", () ->
            EntityType.Builder.m_20704_(DrownedVisitorEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 2.4F).m_20702_(8).m_20712_(HollowHorror.id("drowned_visitor").toString()));

    public static final RegistryObject<EntityType<HangingManEntity>> HANGING_MAN = ENTITIES.register("hanging_man", () ->
            EntityType.Builder.m_20704_(HangingManEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 2.5F).m_20702_(10).m_20712_(HollowHorror.id("hanging_man").toString()));
    public static final RegistryObject<EntityType<BurrowerEntity>> BURROWER = ENTITIES.register("burrower", () ->
            EntityType.Builder.m_20704_(BurrowerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 3.4F).m_20702_(10).m_20712_(HollowHorror.id("burrower").toString()));
    /**
     * Passes 12 to m_20702_, the largest value in this file; every other entry passes 8 or 10.
     */
    public static final RegistryObject<EntityType<LanternWraithEntity>> LANTERN_WRAITH = ENTITIES.register("lantern_wraith", () ->
            EntityType.Builder.m_20704_(LanternWraithEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.4F).m_20702_(12).m_20712_(HollowHorror.id("lantern_wraith").toString()));

    public static final RegistryObject<EntityType<RotHoundEntity>> ROT_HOUND = ENTITIES.register("rot_hound", () ->
            EntityType.Builder.m_20704_(RotHoundEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 0.95F).m_20702_(10).m_20712_(HollowHorror.id("rot_hound").toString()));
    public static final RegistryObject<EntityType<RatKingEntity>> RAT_KING = ENTITIES.register("rat_king", () ->
            EntityType.Builder.m_20704_(RatKingEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.2F, 0.6F).m_20702_(8).m_20712_(HollowHorror.id("rat_king").toString()));
    /**
     * Has the smallest pair of floats here, 0.4 and 0.3; CRAWLING_ONE and RAT_KING are the only
     * other entries whose first float exceeds the second.
     */
    public static final RegistryObject<EntityType<PlagueRatEntity>> PLAGUE_RAT = ENTITIES.register("plague_rat", () ->
            EntityType.Builder.m_20704_(PlagueRatEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.4F, 0.3F).m_20702_(8).m_20712_(HollowHorror.id("plague_rat").toString()));
    public static final RegistryObject<EntityType<NightHagEntity>> NIGHT_HAG = ENTITIES.register("night_hag", () ->
            EntityType.Builder.m_20704_(NightHagEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.5F).m_20702_(8).m_20712_(HollowHorror.id("night_hag").toString()));

    /**
     * Private so the class, which only holds static registry handles, is never instantiated.
     */
    private ModEntities() {}
}
