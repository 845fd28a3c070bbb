/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

/** A level's game rules (the boolean ones the mod switches), each on by default. */
public class GameRules {
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning");
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot");
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle");
    public static final Key<BooleanValue> f_46150_ = new Key<>("doWeatherCycle");

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> new BooleanValue(true));
    }

    /** A rule's name. */
    public record Key<T extends Value<T>>(String id) {
    }

    /** A rule's value. */
    public abstract static class Value<T extends Value<T>> {
    }

    /** An on/off rule. */
    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        public void m_46246_(boolean value, @Nullable MinecraftServer server) {
            this.value = value;
        }
    }
}
