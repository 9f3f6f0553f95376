// Stand-in for NeoForge's ModConfigSpec: the declared entries as night-config trees, and their values in the loaded file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.ModConfig;

public class ModConfigSpec {
    private final Config spec = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
    private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
    private final List<ConfigValue<?>> all = new ArrayList<>();
    private ModConfig modConfig;
    private Config data;

    public UnmodifiableConfig getSpec() { return spec; }
    public UnmodifiableConfig getValues() { return values; }
    public boolean isLoaded() { return data != null; }
    public void save() { modConfig.save(); }

    /** Host side: takes the loaded file, after writing into it the defaults of what it lacks. */
    public void acceptConfig(ModConfig modConfig, FileConfig data) {
        for (ConfigValue<?> value : all) {
            // Only missing entries get their default in this stub, while NeoForge also corrects
            // values that fail their spec, such as a value of the wrong type.
            if (!data.contains(value.path)) data.set(value.path, value.spec.defaultValue);
        }
        data.save();
        this.modConfig = modConfig;
        this.data = data;
    }

    public static class Builder {
        private final ModConfigSpec result = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String translation;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping an empty path throws IndexOutOfBoundsException here, while NeoForge checks
            // the count first and throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public Builder translation(String translationKey) {
            this.translation = translationKey;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new ValueSpec(translation, defaultValue), new BooleanValue());
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            // The element supplier and the validator are dropped in this stub, while NeoForge uses
            // the validator to check each element of the list.
            return add(name, new ListValueSpec(translation, defaultValue), new ConfigValue<>());
        }

        private <V extends ConfigValue<?>> V add(String name, ValueSpec spec, V value) {
            ConfigValue<?> entry = value;
            entry.owner = result;
            entry.spec = spec;
            entry.path = new ArrayList<>(path);
            entry.path.add(name);
            result.spec.set(entry.path, spec);
            result.values.set(entry.path, value);
            result.all.add(value);
            translation = null;
            return value;
        }

        public ModConfigSpec build() { return result; }
    }

    public static class ValueSpec {
        private final String translationKey;
        private final Object defaultValue;

        ValueSpec(String translationKey, Object defaultValue) {
            this.translationKey = translationKey;
            this.defaultValue = defaultValue;
        }

        public String getTranslationKey() { return translationKey; }
    }

    public static class ListValueSpec extends ValueSpec {
        ListValueSpec(String translationKey, Object defaultValue) { super(translationKey, defaultValue); }
    }

    public static class Range<V> {}

    public static class ConfigValue<T> implements Supplier<T> {
        private ModConfigSpec owner;
        private ValueSpec spec;
        private List<String> path;

        @Override
        public T get() { return getRaw(); }

        /** As in NeoForge, reading a value before its config is loaded throws IllegalStateException. */
        public T getRaw() {
            if (!owner.isLoaded()) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return owner.data.get(path);
        }

        public void set(T value) { owner.data.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
}
