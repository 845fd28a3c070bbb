package com.cyvenex.hollowhorror;

import org.slf4j.Logger;

import com.cyvenex.hollowhorror.client.JumpscareOverlay;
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
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Hollow Horror: the mod's start. Hooks every registry and config to the game. */
@Mod("hollowhorror")
public class HollowHorror {
    public static final String MOD_ID = "hollowhorror";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HollowHorror() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModSounds.SOUNDS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);
        ModCreativeTabs.TABS.register(bus);
        bus.register(this);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HorrorConfig.SPEC);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        ModNetwork.register();
    }

    /** Client-only wiring: the jumpscare overlay. */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModEvents {
        private ClientModEvents() {}

        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAboveAll("jumpscare", JumpscareOverlay.OVERLAY);
        }
    }

    /** {@code hollowhorror:<path>}. */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
