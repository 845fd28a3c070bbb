/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level run by the server. */
public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Path levelFolder) {
        super(false);
        this.dataStorage = new DimensionDataStorage(levelFolder.resolve("data"));
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
