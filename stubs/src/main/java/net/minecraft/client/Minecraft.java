/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client;

import net.minecraft.client.sounds.SoundManager;

/** The client game: one instance, made by the client start. */
public class Minecraft {
    private static Minecraft instance;

    private final SoundManager soundManager = new SoundManager();

    protected Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }
}
