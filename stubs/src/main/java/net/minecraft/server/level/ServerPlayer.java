/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.player.Player;

/** A player on the server: its level, game mode and, when a client is attached, its connection and messages. */
public class ServerPlayer extends Player {
    @Nullable
    public ServerGamePacketListenerImpl f_8906_;
    private final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** Sets the game mode and the abilities that come with it; false when it was already so. */
    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        m_150110_().mayfly = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        m_150110_().invulnerable = m_150110_().mayfly;
        if (!m_150110_().mayfly) m_150110_().f_35935_ = false;
        m_6885_();
        return true;
    }

    /** Sends the message to the player's client, if one is attached. */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (f_8906_ != null) f_8906_.send(new ClientboundSystemChatPacket(message, actionBar));
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }
}
