// Stand-in for FML's ModConfig: a config file of a mod, read and written as TOML with night-config.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type { COMMON }

    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    private FileConfig data;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }
    public ModConfigSpec getSpec() { return spec; }
    public String getModId() { return container.getModId(); }
    public String getFileName() { return fileName; }

    /** Host side: reads the file in configDir and hands it to the spec. */
    public void load(Path configDir) throws IOException {
        Files.createDirectories(configDir);
        data = FileConfig.builder(configDir.resolve(fileName), TomlFormat.instance()).preserveInsertionOrder().sync().build();
        data.load();
        spec.acceptConfig(this, data);
    }

    /** Writes the file, then posts Reloading on the mod's bus, as NeoForge does after a config changed. */
    public void save() {
        data.save();
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }
}
