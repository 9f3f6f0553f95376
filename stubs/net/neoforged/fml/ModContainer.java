// Stand-in for FML's ModContainer: a mod's id, its mod bus, its configs and its extension points.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    /** The configs registered so far, for the host to load and for the config screen. */
    public List<ModConfig> getConfigs() { return configs; }
    public <T> void registerExtensionPoint(Class<T> type, T extension) { extensions.put(type, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(type.cast(extensions.get(type))); }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(new ModConfig(type, spec, this, modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
