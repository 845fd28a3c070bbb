/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

/** The game server: its levels, saved under the world folder. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, worldFolder);
    }

    public ServerLevel m_129783_() {
        return overworld;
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

    /** One tick of every level. */
    public void tickServer() {
        overworld.tick();
    }

    /** Saves the levels' data; the server stops after it. */
    public void stopServer() {
        overworld.m_8895_().save();
    }
}
