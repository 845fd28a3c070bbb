/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server.network;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/** A server player's connection to its client: packets sent wait here until the client takes them. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final Queue<Object> outgoing = new ConcurrentLinkedQueue<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Object packet) {
        outgoing.add(packet);
    }

    /** The next packet for the client (a sound, a channel message), or null. */
    @Nullable
    public Object poll() {
        return outgoing.poll();
    }

    /** Moves the player and tells its client. */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_7678_(x, y, z, yRot, xRot);
    }
}
