/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Opens single-player worlds from the menus. */
public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Loads the saved world of that name (a new one where none is saved) and joins it. */
    public void m_233133_(Screen lastScreen, String levelName) {
        minecraft.startSingleplayer(levelName);
    }
}
