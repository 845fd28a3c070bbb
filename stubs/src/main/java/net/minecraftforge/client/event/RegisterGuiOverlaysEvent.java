/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus on the client: register overlays drawn over the game each frame. */
public class RegisterGuiOverlaysEvent extends Event {
    private final Map<ResourceLocation, IGuiOverlay> overlays;
    private final String modId;

    public RegisterGuiOverlaysEvent(Map<ResourceLocation, IGuiOverlay> overlays, String modId) {
        this.overlays = overlays;
        this.modId = modId;
    }

    /** Drawn above every other overlay. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.put(new ResourceLocation(modId, id), overlay);
    }

    public Map<ResourceLocation, IGuiOverlay> getOverlays() {
        return new LinkedHashMap<>(overlays);
    }
}
