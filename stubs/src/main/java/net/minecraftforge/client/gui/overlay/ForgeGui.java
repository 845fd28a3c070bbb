/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.client.gui.overlay;

/** The in-game GUI that overlays are drawn as part of. */
public class ForgeGui {
}
