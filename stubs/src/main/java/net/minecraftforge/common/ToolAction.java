/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.common;

/** Something a tool can do, by name. */
public record ToolAction(String name) {
}
