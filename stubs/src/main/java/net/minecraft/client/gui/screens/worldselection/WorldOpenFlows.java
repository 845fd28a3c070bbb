/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldDimensions;

/** Opens single-player worlds from the menus. */
public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Loads the saved world of that name (a new one where none is saved) and joins it. */
    public void m_233133_(Screen lastScreen, String levelName) {
        minecraft.startSingleplayer(levelName, false, GameType.SURVIVAL);
    }

    /** Creates a world with the settings and the dimensions the function picks (superflat or not), and joins it. */
    public void m_233157_(String levelName, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensions) {
        WorldDimensions made = dimensions.apply(new RegistryAccess());
        minecraft.startSingleplayer(levelName, made.flat(), settings.gameType());
        minecraft.m_91092_().m_129783_().setDifficulty(settings.difficulty());
    }
}
