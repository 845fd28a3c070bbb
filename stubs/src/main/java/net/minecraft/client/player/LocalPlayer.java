/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's own player: the client copy of its server player. */
public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    @Override
    public boolean m_5833_() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return m_150110_().f_35937_;
    }
}
