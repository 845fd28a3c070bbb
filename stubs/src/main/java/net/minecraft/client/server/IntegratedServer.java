/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** The server a client runs for its own single-player world, ticked by the client. */
public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldFolder, boolean flatIfNew) {
        super(worldFolder, flatIfNew);
    }
}
