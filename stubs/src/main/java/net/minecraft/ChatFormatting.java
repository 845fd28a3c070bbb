/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft;

/** Text colours and styles. */
public enum ChatFormatting { GRAY, DARK_GRAY, ITALIC }
