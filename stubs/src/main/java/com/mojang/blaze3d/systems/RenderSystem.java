/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package com.mojang.blaze3d.systems;

/** Render state: whether drawing blends with what is under it (by alpha) or replaces it. */
public final class RenderSystem {
    private static boolean blend;

    private RenderSystem() {}

    public static void m_69478_() {
        blend = true;
    }

    /** Blending by source alpha: the only blend function the stand-in has. */
    public static void m_69453_() {
    }

    public static void m_69461_() {
        blend = false;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }
}
