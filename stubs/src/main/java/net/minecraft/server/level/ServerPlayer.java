/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.player.Player;

/** A player on the server: its level, game mode, use of items on blocks and, when a client is attached, its connection and messages. */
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

    /**
     * The player's click with the stack in hand on the face of the block at pos: the stack's use on
     * it, unless the item is on cooldown; a creative player's stack keeps its count.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResult result = stack.m_41720_().useOn(m_284548_(), this, hand, pos, face);
        if (isCreative()) stack.setCount(count);
        return result;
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
