/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.event.TickEvent;

/**
 * The game server: its overworld (saved under the world folder: {@code level.dat}, its blocks and
 * its saved data, read back on the next start; its spawns from the data pack's biome modifiers),
 * players, the data pack's recipes and advancements, and tasks handed to it to run on its next tick.
 */
public class MinecraftServer {
    private final Path worldFolder;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager(recipes);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** Opens the world in the folder: as it was saved, or a new one (superflat when asked). */
    public MinecraftServer(Path worldFolder, boolean flatIfNew) {
        this.worldFolder = worldFolder;
        CompoundTag levelData = readLevelData(worldFolder);
        boolean flat = levelData == null ? flatIfNew : levelData.m_128451_("Flat") != 0;
        this.overworld = new ServerLevel(this, worldFolder, flat);
        if (levelData != null) {
            overworld.setGameTime(levelData.m_128454_("Time"));
            overworld.m_8615_(levelData.m_128454_("DayTime"));
        }
        overworld.loadBlocks(worldFolder.resolve("blocks.dat"));
        ForgeBiomeModifiers.addOverworldSpawns(overworld.m_204166_(BlockPos.f_121853_).m_203334_());
    }

    public MinecraftServer(Path worldFolder) {
        this(worldFolder, false);
    }

    private static CompoundTag readLevelData(Path worldFolder) {
        Path file = worldFolder.resolve("level.dat");
        if (!Files.exists(file)) return null;
        try (InputStream in = Files.newInputStream(file)) {
            return NbtIo.readCompressed(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + file, e);
        }
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public RecipeManager getRecipeManager() {
        return recipes;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** Puts a player into the overworld and the player list. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        playerList.m_11314_().add(player);
        overworld.m_7967_(player);
        return player;
    }

    /** Runs the task at the start of the server's next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: queued tasks, then every level, between the server tick events. */
    public void tickServer() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Saves the world; the server stops after it. */
    public void stopServer() {
        overworld.m_8895_().save();
        try {
            CompoundTag levelData = new CompoundTag();
            levelData.m_128379_("Flat", overworld.isFlat());
            levelData.m_128356_("Time", overworld.m_46467_());
            levelData.m_128356_("DayTime", overworld.m_46468_());
            NbtIo.writeCompressed(levelData, worldFolder.resolve("level.dat"));
            overworld.saveBlocks(worldFolder.resolve("blocks.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save the world in " + worldFolder, e);
        }
    }
}
