/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.api.distmarker;

/** Which side of the game this is: the client, or a dedicated server. */
public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
