/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.logging.LogUtils;

import net.minecraft.server.packs.resources.DataResources;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's part of a game start: reads {@code META-INF/mods.toml}, finds the {@code @Mod} class of its
 * mod id among the classes beside it, constructs it, registers the mod's {@code @EventBusSubscriber}
 * classes on their bus (skipping those of the other side), then fills the registries, loads the
 * configs from {@code <gameDir>/config}, collects entity attributes and spawn placements, fires
 * common setup and, on the client, client setup and the client registration events. One mod, loaded once per game.
 */
public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Dist dist;
    private static String modId;
    private static List<Class<?>> modClasses = List.of();

    private ModLoader() {}

    /** Loads the mod for this side; a second call on the same side does nothing. */
    public static synchronized void start(Dist side, Path gameDir) {
        if (dist != null) {
            if (dist != side) throw new IllegalStateException("The game is already loaded as " + dist);
            return;
        }
        dist = side;
        FMLEnvironment.dist = side;
        URL toml = Thread.currentThread().getContextClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        modId = readModId(toml);
        modClasses = scanClasses(toml);
        LOGGER.info("Loading mod {} on {}", modId, side);

        Class<?> main = modClasses.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().modId = modId;
        ModLoadingContext.get().container = new ModContainer(modId);
        try {
            main.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        for (Class<?> c : modClasses) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modId) || !List.of(sub.value()).contains(side)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        Items.bootStrap();
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        loadConfigs(gameDir);
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (side.isClient()) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterGuiOverlaysEvent(GuiOverlayManager.registry(), modId));
        }
    }

    /**
     * Reads each of the mod's configs for this side from {@code <gameDir>/config/<file>}: a missing
     * file is written with its defaults and comments, invalid values are put back to their defaults.
     */
    public static synchronized void loadConfigs(Path gameDir) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.getType() == ModConfig.Type.CLIENT && !dist.isClient()) continue;
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance())
                    .sync().preserveInsertionOrder().build();
            boolean existed = Files.exists(file);
            if (existed) data.load();
            int fixed = config.getSpec().correct(data);
            if (existed && fixed > 0) LOGGER.warn("Corrected {} value(s) in {}", fixed, file);
            if (!existed || fixed > 0) data.save();
            config.getSpec().setConfig(data);
            LOGGER.info("Loaded config {}", file);
        }
    }

    public static String modId() {
        return modId;
    }

    /** The mod's classes, not initialised. */
    public static List<Class<?>> modClasses() {
        return Collections.unmodifiableList(modClasses);
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            Config parsed = TomlFormat.instance().createParser().parse(in);
            List<Config> mods = parsed.get("mods");
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + toml, e);
        }
    }

    /** Every class in the folder or jar that holds the mods.toml. */
    private static List<Class<?>> scanClasses(URL toml) {
        List<String> names = DataResources.filesInRoot(toml, "META-INF/mods.toml").stream()
                .filter(n -> n.endsWith(".class")).toList();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            if (className.endsWith("module-info") || className.endsWith("package-info")) continue;
            try {
                classes.add(Class.forName(className, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.debug("Skipping {}: {}", className, e.toString());
            }
        }
        return classes;
    }
}
