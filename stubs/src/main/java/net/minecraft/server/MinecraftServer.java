/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;

/** The game server: its levels, saved under the world folder. */
public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, worldFolder);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    /** Saves the levels' data; the server stops after it. */
    public void stopServer() {
        overworld.m_8895_().save();
    }
}
