/*
 * Carries one Jumpscare value from server to client as its enum ordinal and hands it to
 * JumpscareOverlay when it arrives.
 */
package com.cyvenex.hollowhorror.network;

import com.cyvenex.hollowhorror.client.JumpscareOverlay;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: trigger a jumpscare of the given type on this client. */
public record JumpscarePacket(Jumpscare type) {

    public static void encode(JumpscarePacket msg, FriendlyByteBuf buf) {
        // Only the ordinal is sent, so server and client must declare the Jumpscare constants in
        // the same order.
        buf.m_130130_(msg.type.ordinal());
    }

    public static JumpscarePacket decode(FriendlyByteBuf buf) {
        return new JumpscarePacket(Jumpscare.byId(buf.m_130242_()));
    }

    public static void handle(JumpscarePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The nested lambda runs, and so loads the client-only overlay class, only on the client
        // distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> JumpscareOverlay.play(msg.type));
        ctx.get().setPacketHandled(true);
    }
}
