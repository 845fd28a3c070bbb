/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

/** What a frame is drawn into: an RGB image. */
public class RenderTarget {
    private final BufferedImage image;

    public RenderTarget(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Clears to the colour (the world behind the GUI). */
    public void clear(int rgb) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
    }
}
