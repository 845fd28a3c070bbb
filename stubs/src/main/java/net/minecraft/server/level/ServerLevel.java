/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level run by the server: ticks its time and entities, keeps saved data, sends particles. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, Path levelFolder) {
        super(false);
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

    /** One game tick: time moves on, every entity ticks, removed ones leave. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
