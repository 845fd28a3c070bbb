/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A game registry: ids to objects, in registration order. */
public interface IForgeRegistry<V> {

    void register(ResourceLocation key, V value);

    @Nullable
    V getValue(ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    static <V> IForgeRegistry<V> create(String name) {
        return new Registry<>(name);
    }

    final class Registry<V> implements IForgeRegistry<V> {
        private final String name;
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> keys = new java.util.IdentityHashMap<>();

        Registry(String name) {
            this.name = name;
        }

        @Override
        public synchronized void register(ResourceLocation key, V value) {
            if (entries.containsKey(key)) throw new IllegalStateException("Duplicate " + name + " entry: " + key);
            entries.put(key, value);
            keys.put(value, key);
        }

        @Override
        public synchronized V getValue(ResourceLocation key) {
            return entries.get(key);
        }

        @Override
        public synchronized ResourceLocation getKey(V value) {
            return keys.get(value);
        }

        @Override
        public synchronized Set<ResourceLocation> getKeys() {
            return Collections.unmodifiableSet(entries.keySet());
        }

        @Override
        public synchronized Collection<V> getValues() {
            return Collections.unmodifiableCollection(entries.values());
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
