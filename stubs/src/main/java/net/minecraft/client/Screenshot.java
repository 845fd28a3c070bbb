/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

/** Saves the render target as a PNG in {@code screenshots/}. */
public final class Screenshot {
    private Screenshot() {}

    public static void m_92295_(File gameDirectory, @Nullable String name, RenderTarget target, Consumer<Component> messageConsumer) {
        File folder = new File(gameDirectory, "screenshots");
        String fileName = name != null ? name : "screenshot_" + System.currentTimeMillis() + ".png";
        File file = new File(folder, fileName);
        try {
            folder.mkdirs();
            ImageIO.write(target.getImage(), "png", file);
            messageConsumer.accept(Component.m_237113_("Saved screenshot as " + fileName));
        } catch (IOException e) {
            messageConsumer.accept(Component.m_237113_("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
