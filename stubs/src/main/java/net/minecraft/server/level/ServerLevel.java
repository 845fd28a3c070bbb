/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.level;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level run by the server: ticks its time and entities, keeps saved data and weather, saves its blocks, sends sounds and particles. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final StructureManager structureManager = new StructureManager();

    private int clearWeatherTime;
    private boolean raining;
    private boolean thundering;

    public ServerLevel(MinecraftServer server, Path levelFolder, boolean flat) {
        super(false, flat);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(levelFolder.resolve("data"));
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public RecipeManager m_7465_() {
        return server.getRecipeManager();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities);
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    /** The game time, as the world was saved. */
    public void setGameTime(long time) {
        gameTime = time;
    }

    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    /** Writes the blocks set in this level (gzip NBT: a palette of names and x, y, z, index per block). */
    public void saveBlocks(Path file) throws IOException {
        List<String> palette = new ArrayList<>();
        int[] data = new int[blocks.size() * 4];
        int i = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            String name = e.getValue().getBlock().name();
            if (!palette.contains(name)) palette.add(name);
            data[i++] = e.getKey().m_123341_();
            data[i++] = e.getKey().m_123342_();
            data[i++] = e.getKey().m_123343_();
            data[i++] = palette.indexOf(name);
        }
        CompoundTag tag = new CompoundTag();
        ListTag names = new ListTag();
        palette.forEach(n -> names.add(StringTag.m_129297_(n)));
        tag.m_128365_("Palette", names);
        tag.m_128365_("Blocks", new IntArrayTag(data));
        NbtIo.writeCompressed(tag, file);
    }

    /** Reads what {@link #saveBlocks} wrote, if the file is there. */
    public void loadBlocks(Path file) {
        if (!Files.exists(file)) return;
        try (InputStream in = Files.newInputStream(file)) {
            CompoundTag tag = NbtIo.readCompressed(in);
            ListTag names = tag.m_128437_("Palette", 8);
            int[] data = ((IntArrayTag) tag.get("Blocks")).value();
            for (int i = 0; i < data.length; i += 4) {
                m_7731_(new BlockPos(data[i], data[i + 1], data[i + 2]), Blocks.byName(names.m_128778_(data[i + 3])).m_49966_(), 2);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + file, e);
        }
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** Sends the sound to every connected player in range (16 blocks, more when louder) but {@code except}. */
    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (ServerPlayer p : m_6907_()) {
            if (p != except && p.f_8906_ != null && p.m_20275_(x, y, z) < range * range) {
                p.f_8906_.send(new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch));
            }
        }
    }

    /** Sends particles to the players within 32 blocks; returns how many were sent to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
        int sent = 0;
        for (ServerPlayer p : m_6907_()) {
            if (p.m_20275_(x, y, z) <= 32.0 * 32.0) sent++;
        }
        LOGGER.debug("{} x{} at {}, {}, {} to {} player(s)", particle, count, x, y, z, sent);
        return sent;
    }

    /** One game tick: time moves on, natural spawning, every entity checks its despawn and ticks, removed ones leave. */
    public void tick() {
        gameTime++;
        if (m_46469_().m_46170_(GameRules.f_46140_).get()) dayTime++;
        if (clearWeatherTime > 0) clearWeatherTime--;
        NaturalSpawner.tick(this);
        for (Entity e : new ArrayList<>(entities)) {
            if (e instanceof Mob mob) mob.checkDespawn();
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
