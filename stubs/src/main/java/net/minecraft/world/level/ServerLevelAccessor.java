/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A level accessor on the server, with its server level. */
public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
}
