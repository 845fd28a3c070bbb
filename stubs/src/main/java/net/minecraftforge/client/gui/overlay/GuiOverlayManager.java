/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.client.gui.overlay;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** The GUI overlays the mods registered, in drawing order. */
public final class GuiOverlayManager {
    static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    private GuiOverlayManager() {}

    /** The map the registration event fills. */
    public static Map<ResourceLocation, IGuiOverlay> registry() {
        return OVERLAYS;
    }

    public static Map<ResourceLocation, IGuiOverlay> getOverlays() {
        return Collections.unmodifiableMap(OVERLAYS);
    }
}
