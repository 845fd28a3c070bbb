/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.network;

/** Holds the context a message is handled in. */
public final class NetworkEvent {
    private NetworkEvent() {}

    /** Whether the message's handler dealt with it. */
    public static class Context {
        private boolean packetHandled;

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
