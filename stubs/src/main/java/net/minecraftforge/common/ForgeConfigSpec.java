/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

/**
 * A config's layout: its values with their paths, defaults, comments and valid ranges. The loader
 * {@link #correct corrects} a night-config TOML file against it (missing or invalid values get their
 * defaults) and then {@link #setConfig hands} the file's values to the spec.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Puts every missing or invalid value back to its default, lays the values out in the spec's
     * order with their comments, and returns how many were fixed.
     */
    public int correct(CommentedConfig target) {
        int fixed = 0;
        Map<List<String>, Object> kept = new LinkedHashMap<>();
        for (ConfigValue<?> value : values) {
            Object raw = target.get(value.path);
            if (raw == null || !value.valid.test(raw)) {
                // An out-of-range number is reset to its default here. Forge instead clamps it to
                // the nearest bound.
                raw = value.defaultRaw();
                fixed++;
            }
            kept.put(value.path, raw);
        }
        target.clear();
        kept.forEach(target::set);
        sectionComments.forEach(target::setComment);
        values.forEach(v -> target.setComment(v.path, v.comment));
        return fixed;
    }

    /** Binds the spec to a corrected config; values read from it from now on. */
    public void setConfig(CommentedConfig config) {
        this.config = config;
    }

    /** The values, laid out in their sections, in the order they were defined. */
    public UnmodifiableConfig getValues() {
        Config tree = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        values.forEach(v -> tree.set(v.path, v));
        return tree;
    }

    /** Each value's spec (its validity test), laid out as the values are. */
    public UnmodifiableConfig getSpec() {
        Config tree = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        values.forEach(v -> tree.set(v.path, new ValueSpec(v.valid)));
        return tree;
    }

    /** Writes the loaded config back to its file. */
    public void save() {
        // Before a config is bound, this does nothing. Forge throws instead.
        if (config instanceof FileConfig file) file.save();
    }

    /** What a value may be. */
    public static class ValueSpec {
        private final Predicate<Object> valid;

        ValueSpec(Predicate<Object> valid) {
            this.valid = valid;
        }

        public boolean test(Object value) {
            return valid.test(value);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            // Popping with no section open throws IndexOutOfBoundsException here, where Forge
            // throws IllegalArgumentException.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V value, String extra) {
            value.comment = comment == null ? extra : extra.isEmpty() ? comment : comment + "\n" + extra;
            comment = null;
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue), "");
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // A min above max is not checked here, while Forge throws.
            return add(new IntValue(path(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            String allowed = String.join(", ", Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .map(Enum::name).toList());
            return add(new EnumValue<>(path(name), defaultValue), "Allowed Values: " + allowed);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    /** One setting, read from the loaded file. */
    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final Predicate<Object> valid;
        private final Function<Object, T> fromRaw;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> fromRaw) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.fromRaw = fromRaw;
        }

        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            Object raw = spec.config.get(path);
            return raw == null ? defaultValue : fromRaw.apply(raw);
        }

        Object defaultRaw() {
            return defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        /** Writes the config this value is in to its file. */
        public void save() {
            spec.save();
        }

        /** Changes the value in the loaded config (written to its file when the config is saved). */
        public void set(T value) {
            if (spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded");
            spec.config.set(path, value instanceof Enum<?> e ? e.name() : value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> raw instanceof Integer || raw instanceof Long
                    ? ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max : false,
                    raw -> ((Number) raw).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max, raw -> ((Number) raw).doubleValue());
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .anyMatch(e -> e.name().equals(String.valueOf(raw))),
                    raw -> Enum.valueOf(defaultValue.getDeclaringClass(), String.valueOf(raw)));
        }

        @Override
        Object defaultRaw() {
            return defaultValue.name();
        }
    }
}
