/*
 * Sets up the mod when the game loads it. The constructor takes the mod event bus, attaches the
 * deferred registers for sounds, entities, items and creative tabs, subscribes this instance so
 * that common setup registers the network, and registers the client and common config specs. The
 * nested client-only class listens on the same bus and adds the config screen factory, one
 * renderer for each creature entity type, and the jumpscare overlay. id() builds locations in the
 * mod's namespace.
 */
package com.cyvenex.hollowhorror;

import org.slf4j.Logger;

import com.cyvenex.hollowhorror.client.HorrorConfigScreen;
import com.cyvenex.hollowhorror.client.JumpscareOverlay;
import com.cyvenex.hollowhorror.client.renderer.BurrowerRenderer;
import com.cyvenex.hollowhorror.client.renderer.CrawlingOneRenderer;
import com.cyvenex.hollowhorror.client.renderer.DrownedVisitorRenderer;
import com.cyvenex.hollowhorror.client.renderer.HangingManRenderer;
import com.cyvenex.hollowhorror.client.renderer.HollowRenderer;
import com.cyvenex.hollowhorror.client.renderer.LanternWraithRenderer;
import com.cyvenex.hollowhorror.client.renderer.LostMinerRenderer;
import com.cyvenex.hollowhorror.client.renderer.MimicRenderer;
import com.cyvenex.hollowhorror.client.renderer.NightHagRenderer;
import com.cyvenex.hollowhorror.client.renderer.PaleChildRenderer;
import com.cyvenex.hollowhorror.client.renderer.PlagueRatRenderer;
import com.cyvenex.hollowhorror.client.renderer.RatKingRenderer;
import com.cyvenex.hollowhorror.client.renderer.RotHoundRenderer;
import com.cyvenex.hollowhorror.client.renderer.ScreamerRenderer;
import com.cyvenex.hollowhorror.client.renderer.SkinwalkerRenderer;
import com.cyvenex.hollowhorror.client.renderer.StalkerRenderer;
import com.cyvenex.hollowhorror.client.renderer.WatcherRenderer;
import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.network.ModNetwork;
import com.cyvenex.hollowhorror.registry.ModCreativeTabs;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Hollow Horror: the mod's start. Hooks every registry and config to the game. */
@Mod("hollowhorror")
public class HollowHorror {
    public static final String MOD_ID = "hollowhorror";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HollowHorror() {
        // Forge fires registry events from this bus, so each deferred register must be attached
        // here in the constructor, before those events run.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModSounds.SOUNDS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);
        ModCreativeTabs.TABS.register(bus);
        // Subscribes this instance's @SubscribeEvent methods to the mod bus. Without this line
        // commonSetup would never be called.
        bus.register(this);

        // Forge loads the CLIENT spec only on the physical client and the COMMON spec on both
        // sides. Each is saved in its own file, which is why the config screen saves both.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HorrorConfig.SPEC);
    }

    /**
     * Runs on both client and server, so each side registers the same network messages.
     */
    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        ModNetwork.register();
    }

    /** Client-only wiring: the config screen, the creatures' renderers and the jumpscare overlay. */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModEvents {
        private ClientModEvents() {}

        /**
         * The factory is how Forge's mod list opens the settings. It passes the current screen as
         * the parent, so Done on HorrorConfigScreen returns there.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new HorrorConfigScreen(parent)));
        }

        /**
         * Each RegistryObject can be resolved with get() here because entity registration has
         * finished before this event fires. A creature type with no renderer registered cannot be
         * drawn.
         */
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.WATCHER.get(), WatcherRenderer::new);
            event.registerEntityRenderer(ModEntities.CRAWLING_ONE.get(), CrawlingOneRenderer::new);
            event.registerEntityRenderer(ModEntities.HOLLOW.get(), HollowRenderer::new);
            event.registerEntityRenderer(ModEntities.MIMIC.get(), MimicRenderer::new);
            event.registerEntityRenderer(ModEntities.LOST_MINER.get(), LostMinerRenderer::new);
            event.registerEntityRenderer(ModEntities.SKINWALKER.get(), SkinwalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.SCREAMER.get(), ScreamerRenderer::new);
            event.registerEntityRenderer(ModEntities.PALE_CHILD.get(), PaleChildRenderer::new);
            event.registerEntityRenderer(ModEntities.DROWNED_VISITOR.get(), DrownedVisitorRenderer::new);
            event.registerEntityRenderer(ModEntities.HANGING_MAN.get(), HangingManRenderer::new);
            event.registerEntityRenderer(ModEntities.BURROWER.get(), BurrowerRenderer::new);
            event.registerEntityRenderer(ModEntities.LANTERN_WRAITH.get(), LanternWraithRenderer::new);
            event.registerEntityRenderer(ModEntities.ROT_HOUND.get(), RotHoundRenderer::new);
            event.registerEntityRenderer(ModEntities.RAT_KING.get(), RatKingRenderer::new);
            event.registerEntityRenderer(ModEntities.PLAGUE_RAT.get(), PlagueRatRenderer::new);
            event.registerEntityRenderer(ModEntities.NIGHT_HAG.get(), NightHagRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            // Forge gives this id the active mod's namespace. Registering above all draws the
            // jumpscare on top of every other HUD overlay.
            event.registerAboveAll("jumpscare", JumpscareOverlay.OVERLAY);
        }
    }

    /** {@code hollowhorror:<path>}. */
    public static ResourceLocation id(String path) {
        // For example, id("watcher") gives hollowhorror:watcher.
        return new ResourceLocation(MOD_ID, path);
    }
}
