/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Holds the extension a mod registers to have a config button. */
public final class ConfigScreenHandler {
    private ConfigScreenHandler() {}

    /** Makes the mod's config screen, given the screen to return to. */
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {
    }
}
