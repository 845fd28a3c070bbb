/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.network.syncher;

/** How a synced value's kind is written; the stand-in copies values as they are. */
public interface EntityDataSerializer<T> {
}
