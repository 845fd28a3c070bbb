/*
 * Creates the mod's SimpleChannel and registers JumpscarePacket on it; register must run before
 * any jumpscare is sent.
 */
package com.cyvenex.hollowhorror.network;

import com.cyvenex.hollowhorror.HollowHorror;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's network channel and packet registrations. */
public final class ModNetwork {
    private static final String PROTOCOL = "1";

    /**
     * Both predicates accept only the exact string "1", so a client and a server whose PROTOCOL
     * values differ cannot connect over this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            HollowHorror.id("main"), () -> PROTOCOL,
            PROTOCOL::equals, PROTOCOL::equals);

    private ModNetwork() {}

    public static void register() {
        CHANNEL.messageBuilder(JumpscarePacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(JumpscarePacket::encode)
                .decoder(JumpscarePacket::decode)
                .consumerMainThread(JumpscarePacket::handle)
                .add();
    }
}
