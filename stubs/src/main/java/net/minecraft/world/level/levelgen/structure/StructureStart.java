/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.levelgen.structure;

/** A placed structure, or the invalid start meaning "none here". */
public final class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(false);

    private final boolean valid;

    private StructureStart(boolean valid) {
        this.valid = valid;
    }

    public boolean m_73603_() {
        return valid;
    }
}
