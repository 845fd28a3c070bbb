/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Which side this game runs as; set by the loader at start. */
public final class FMLEnvironment {
    /**
     * Server unless changed here; Forge fixes it at launch.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {}
}
