/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.renderer.texture;

/** The hurt/white overlay a model is drawn with, packed as u | v << 16. */
public final class OverlayTexture {
    /** No overlay: u 0, v 10. */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {}
}
