/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

/** Tells a client to show a message: in the chat, or over the hotbar (the action bar). */
public record ClientboundSystemChatPacket(Component content, boolean overlay) {
}
