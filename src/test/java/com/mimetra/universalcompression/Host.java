package com.mimetra.universalcompression;

import com.mimetra.universalcompression.example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import mezz.jei.JeiHost;

import net.minecraft.core.registries.BuiltInRegistries;

/** Starts the mod as the game does, with a config file written first. */
final class Host {
    static Path configFile;

    static JeiHost start(String toml, String... items) throws Exception {
        Path dir = Files.createTempDirectory("config");
        configFile = Files.writeString(dir.resolve("universalcompression-common.toml"), toml);
        return ExampleHost.start(dir, items);
    }

    /** How many of this mod's items JEI shows. */
    static long shown(JeiHost jei) {
        return jei.ingredients.stream()
                .filter(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("universalcompression")).count();
    }
}
