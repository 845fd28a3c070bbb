/*
 * Registers, on the Forge mod event bus, the attribute sets and natural-spawn placement rules for
 * the mod's custom entity types. The @Mod.EventBusSubscriber annotation attaches both static
 * handlers to the mod bus, so Forge calls each one during loading when its event fires. The two
 * handlers keep no state and neither depends on the other. onAttributes pairs each type from
 * ModEntities with the value its entity class builds from createAttributes(). onSpawnPlacements
 * pairs fifteen of those seventeen types with a surface kind, a heightmap and that class's static
 * spawn-check method. Both lists are kept by hand, so a new entity type must be added to each
 * method where it applies.
 */
package com.cyvenex.hollowhorror.event;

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
import com.cyvenex.hollowhorror.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mod bus events: attribute and spawn-placement registration for the mod's entities.
 */
@Mod.EventBusSubscriber(modid = "hollowhorror", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEventBusEvents {

    /**
     * Private so the class is never instantiated; the bus subscription works through the static
     * methods alone.
     */
    private ModEventBusEvents() {}

    /**
     * Handles EntityAttributeCreationEvent, the point where each entity type is given the
     * attribute set its instances start from.
     */
    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // Each line calls the entity class's static createAttributes() and passes the result of
        // m_22265_() on it to put, keyed by the registered type from ModEntities. The entries are
        // independent, so their order does not matter.
        event.put(ModEntities.WATCHER.get(), WatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.CRAWLING_ONE.get(), CrawlingOneEntity.createAttributes().m_22265_());
        event.put(ModEntities.HOLLOW.get(), HollowEntity.createAttributes().m_22265_());
        event.put(ModEntities.MIMIC.get(), MimicEntity.createAttributes().m_22265_());
        event.put(ModEntities.LOST_MINER.get(), LostMinerEntity.createAttributes().m_22265_());
        event.put(ModEntities.SKINWALKER.get(), SkinwalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.SCREAMER.get(), ScreamerEntity.createAttributes().m_22265_());
        event.put(ModEntities.PALE_CHILD.get(), PaleChildEntity.createAttributes().m_22265_());
        event.put(ModEntities.DROWNED_VISITOR.get(), DrownedVisitorEntity.createAttributes().m_22265_());
        event.put(ModEntities.HANGING_MAN.get(), HangingManEntity.createAttributes().m_22265_());
        event.put(ModEntities.BURROWER.get(), BurrowerEntity.createAttributes().m_22265_());
        event.put(ModEntities.LANTERN_WRAITH.get(), LanternWraithEntity.createAttributes().m_22265_());
        event.put(ModEntities.ROT_HOUND.get(), RotHoundEntity.createAttributes().m_22265_());
        event.put(ModEntities.RAT_KING.get(), RatKingEntity.createAttributes().m_22265_());
        // PLAGUE_RAT, like NIGHT_HAG, receives attributes here but has no entry in
        // onSpawnPlacements.
        event.put(ModEntities.PLAGUE_RAT.get(), PlagueRatEntity.createAttributes().m_22265_());
        // NIGHT_HAG gets no spawn placement below; it is spawned by NightHagEvents.
        event.put(ModEntities.NIGHT_HAG.get(), NightHagEntity.createAttributes().m_22265_());
    }

    /**
     * Handles SpawnPlacementRegisterEvent. Each register call gives the entity type, the kind of
     * position a natural spawn must use (ON_GROUND needs a solid block to stand on, IN_WATER a
     * water block), the heightmap used to find the surface height, and the predicate the game runs
     * before each spawn attempt.
     */
    @SubscribeEvent
    public static void onSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // MOTION_BLOCKING_NO_LEAVES takes the highest movement-blocking block while ignoring
        // leaves, so under a tree canopy the surface found is the ground rather than the treetop.
        // REPLACE discards any predicate already registered for the type and keeps only
        // checkWatcherSpawnRules, where AND or OR would combine the two.
        event.register(ModEntities.WATCHER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                WatcherEntity::checkWatcherSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Every ON_GROUND entry from here on repeats the same surface kind, heightmap and REPLACE
        // operation. Only the predicate changes, always a static method reference on that type's
        // own entity class.
        event.register(ModEntities.CRAWLING_ONE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CrawlingOneEntity::checkCrawlerSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.HOLLOW.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HollowEntity::checkHollowSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.MIMIC.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                MimicEntity::checkMimicSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.LOST_MINER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                LostMinerEntity::checkMinerSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.SKINWALKER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                SkinwalkerEntity::checkSkinwalkerSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.STALKER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                StalkerEntity::checkStalkerSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.SCREAMER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ScreamerEntity::checkScreamerSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.PALE_CHILD.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                PaleChildEntity::checkPaleChildSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // The single IN_WATER entry: the candidate position must be water instead of solid ground,
        // and checkVisitorSpawnRules still decides whether the spawn goes ahead.
        event.register(ModEntities.DROWNED_VISITOR.get(),
                SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                DrownedVisitorEntity::checkVisitorSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.HANGING_MAN.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HangingManEntity::checkHangingManSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.BURROWER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BurrowerEntity::checkBurrowerSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.LANTERN_WRAITH.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                LanternWraithEntity::checkWraithSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        event.register(ModEntities.ROT_HOUND.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                RotHoundEntity::checkHoundSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);

        // Last registration; like the others it replaces any earlier predicate for RAT_KING
        // instead of adding to it.
        event.register(ModEntities.RAT_KING.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                RatKingEntity::checkRatKingSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
