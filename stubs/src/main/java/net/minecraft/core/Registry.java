/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry of game objects; named by a {@code ResourceKey<Registry<T>>}. */
public interface Registry<T> {
    Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
