/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package com.mojang.blaze3d.platform;

/** The game window: its size in pixels and the GUI scale. */
public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int m_85445_() {
        return width / guiScale;
    }

    public int m_85446_() {
        return height / guiScale;
    }
}
