/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;

/** The game server: its levels (saved under the world folder), players, and the data pack's recipes and advancements. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager(recipes);

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, worldFolder);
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

    /** One tick of every level. */
    public void tickServer() {
        overworld.tick();
    }

    /** Saves the levels' data; the server stops after it. */
    public void stopServer() {
        overworld.m_8895_().save();
    }
}
