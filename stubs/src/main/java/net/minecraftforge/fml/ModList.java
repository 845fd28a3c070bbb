/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.fml;

import java.util.Optional;

/** The loaded mods. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        ModContainer container = ModLoadingContext.get().container;
        return container != null && container.getModId().equals(modId) ? Optional.of(container) : Optional.empty();
    }
}
