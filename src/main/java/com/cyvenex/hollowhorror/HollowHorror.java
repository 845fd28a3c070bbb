package com.cyvenex.hollowhorror;

import org.slf4j.Logger;

import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Hollow Horror: the mod's start. Hooks every registry and config to the game. */
@Mod("hollowhorror")
public class HollowHorror {
    public static final String MOD_ID = "hollowhorror";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HollowHorror() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModSounds.SOUNDS.register(bus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HorrorConfig.SPEC);
    }

    /** {@code hollowhorror:<path>}. */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
