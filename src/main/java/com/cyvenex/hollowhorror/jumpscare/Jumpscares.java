package com.cyvenex.hollowhorror.jumpscare;

import com.cyvenex.hollowhorror.network.JumpscarePacket;
import com.cyvenex.hollowhorror.network.ModNetwork;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/** Server-side helpers to fire jumpscares at players. */
public final class Jumpscares {
    private Jumpscares() {}

    /** Scares one player — only if they pass the selector and have a network connection. */
    public static void send(Player player, Jumpscare type) {
        if (player instanceof ServerPlayer sp && EntitySelector.f_20406_.test(sp) && sp.f_8906_ != null) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new JumpscarePacket(type));
        }
    }

    /** Scares every player within {@code radius} blocks of {@code source}. */
    public static void sendNear(Entity source, double radius, Jumpscare type) {
        if (source.m_9236_() instanceof ServerLevel level) {
            for (ServerPlayer p : level.m_6907_()) {
                if (p.m_20280_(source) <= radius * radius) send(p, type);
            }
        }
    }
}
