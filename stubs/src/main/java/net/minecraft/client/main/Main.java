/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The client start: loads the mod on the client in the current folder, opens the title screen and runs. */
public final class Main {
    private Main() {}

    public static void main(String[] args) {
        Path gameDir = Path.of("").toAbsolutePath();
        ModLoader.start(Dist.CLIENT, gameDir);
        Minecraft minecraft = new Minecraft(gameDir.toFile());
        minecraft.m_91152_(new TitleScreen());
        minecraft.run();
        System.exit(0);
    }
}
