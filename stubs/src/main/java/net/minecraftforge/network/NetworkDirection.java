/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.network;

/** Which way a message goes. */
public enum NetworkDirection { PLAY_TO_CLIENT }
