/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws GUI into an ARGB image: filled rectangles and textures read from
 * {@code assets/<namespace>/<path>}, tinted by the shader colour, blended by alpha when blending is on.
 */
public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();

    private final BufferedImage target;
    private final int scale;
    private float red = 1, green = 1, blue = 1, alpha = 1;

    /** Draws into the image; one GUI pixel covers scale x scale image pixels. */
    public GuiGraphics(BufferedImage target, int scale) {
        this.target = target;
        this.scale = scale;
    }

    public int guiWidth() {
        return target.getWidth() / scale;
    }

    public int guiHeight() {
        return target.getHeight() / scale;
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(guiHeight(), Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(guiWidth(), Math.max(x1, x2)); x++) {
                plot(x, y, argb);
            }
        }
    }

    /** Draws text, each character a 5 x 8 block in the colour; returns where the text ends. */
    public int m_280430_(Font font, Component text, int x, int y, int rgb) {
        String s = text.getString();
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) m_280509_(x + i * 6, y, x + i * 6 + 5, y + 8, 0xFF000000 | rgb);
        }
        return x + font.width(s);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int rgb) {
        m_280430_(font, text, centreX - font.width(text.getString()) / 2, y, rgb);
    }

    /** Draws the texture region (u, v, uWidth, vHeight) of a texWidth x texHeight texture scaled into (x, y, width, height). */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth,
            int vHeight, int textureWidth, int textureHeight) {
        BufferedImage image = texture(texture);
        for (int py = Math.max(0, y); py < Math.min(guiHeight(), y + height); py++) {
            for (int px = Math.max(0, x); px < Math.min(guiWidth(), x + width); px++) {
                float tu = (u + (px - x + 0.5F) * uWidth / width) / textureWidth;
                float tv = (v + (py - y + 0.5F) * vHeight / height) / textureHeight;
                int sx = Math.min(image.getWidth() - 1, (int) (tu * image.getWidth()));
                int sy = Math.min(image.getHeight() - 1, (int) (tv * image.getHeight()));
                plot(px, py, tint(image.getRGB(sx, sy)));
            }
        }
    }

    private int tint(int argb) {
        int a = (int) ((argb >>> 24) * alpha), r = (int) ((argb >> 16 & 255) * red);
        int g = (int) ((argb >> 8 & 255) * green), b = (int) ((argb & 255) * blue);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /** Colours one GUI pixel: replaced, or blended by the colour's alpha when blending is on. */
    private void plot(int x, int y, int argb) {
        for (int py = y * scale; py < (y + 1) * scale; py++) {
            for (int px = x * scale; px < (x + 1) * scale; px++) {
                if (!RenderSystem.isBlendEnabled()) {
                    target.setRGB(px, py, argb | 0xFF000000);
                    continue;
                }
                float a = (argb >>> 24) / 255.0F;
                int under = target.getRGB(px, py);
                int r = (int) ((argb >> 16 & 255) * a + (under >> 16 & 255) * (1 - a));
                int g = (int) ((argb >> 8 & 255) * a + (under >> 8 & 255) * (1 - a));
                int b = (int) ((argb & 255) * a + (under & 255) * (1 - a));
                target.setRGB(px, py, 0xFF000000 | r << 16 | g << 8 | b);
            }
        }
    }

    private static synchronized BufferedImage texture(ResourceLocation id) {
        return TEXTURES.computeIfAbsent(id, key -> {
            String path = "assets/" + key.getNamespace() + "/" + key.getPath();
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new IllegalStateException("Missing texture " + path);
                return ImageIO.read(in);
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read texture " + path, e);
            }
        });
    }
}
