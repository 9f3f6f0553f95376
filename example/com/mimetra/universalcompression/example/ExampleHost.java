// The host's part (game, NeoForge, JEI) over the stand-ins: starts the mod as they do and prints what it made.
package com.mimetra.universalcompression.example;

import com.mimetra.universalcompression.UniversalCompression;
import com.mimetra.universalcompression.compat.jei.CompressionJeiClientEvents;
import com.mimetra.universalcompression.compat.jei.CompressionJeiPlugin;
import com.mimetra.universalcompression.registry.RegistryHandler;

import java.io.IOException;
import java.nio.file.Path;

import mezz.jei.JeiHost;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Every call registers into the shared static item registry and NeoForge.EVENT_BUS and fills
 * static maps, so state from an earlier call in the same JVM stays in them.
 */
public final class ExampleHost {
    private ExampleHost() {}

    /** Starts the mod with these items in the game and its config in configDir; returns JEI. */
    public static JeiHost start(Path configDir, String... itemIds) throws IOException {
        // Marks both this mod and JEI as loaded, so code that checks ModList.isLoaded("jei"), such
        // as the mod's config reload listener, takes its JEI branch.
        ModList.get().setLoaded("universalcompression", "jei");
        // The given items go in before the mod is built and before RegisterEvent is posted,
        // because tier registration walks whatever the item registry holds at that moment; each
        // id, e.g. "mod:iron_ore", gets a plain Item.
        for (String id : itemIds) {
            Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
        }
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer("universalcompression", modBus);
        // Constructing the mod registers its COMMON config on the container and its RegisterEvent
        // listener on modBus.
        new UniversalCompression(modBus, container);
        // Configs are loaded before RegisterEvent is posted, because the blacklist switches and
        // lists are read while tiers are registered and must already hold the file's values.
        for (ModConfig config : container.getConfigs()) {
            config.load(configDir);
        }
        // Fires item registration, which adds nine tier items for each eligible parent and fills
        // RegistryHandler.COMPRESSED_IDS.
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        // Registered before the LoggingIn event below is posted, so that event reaches it.
        NeoForge.EVENT_BUS.register(CompressionJeiClientEvents.class);
        // Built after registration, so the plug-in sees the tiers and the ingredient list already
        // contains them.
        JeiHost jei = new JeiHost(new CompressionJeiPlugin());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Opens the screen from the mod's config-screen factory with no parent; orElseThrow fails
        // if the client-only branch of the mod constructor did not register that factory.
        Minecraft.getInstance().setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
        return jei;
    }

    public static void main(String[] args) throws IOException {
        // The config folder comes from the config.dir system property and defaults to run/config;
        // the program arguments are the item ids to register, e.g. minecraft:stone.
        JeiHost jei = start(Path.of(System.getProperty("config.dir", "run/config")), args);
        // One line per parent, e.g. minecraft:stone -> [universalcompression:minecraft/stone_x1,
        // …, universalcompression:minecraft/stone_x9].
        RegistryHandler.COMPRESSED_IDS.forEach((parent, tiers) -> System.out.println(parent + " -> " + tiers));
        // For each category this prints its recipe type uid, the registry id of its icon's item
        // and the number of displays registered for that type; the cast assumes the icon came from
        // this host's drawable factory.
        jei.categories.forEach(category -> System.out.println("JEI category " + category.getRecipeType().getUid() + ", icon "
                + BuiltInRegistries.ITEM.getKey(((JeiHost.Drawable) category.getIcon()).stack().getItem())
                + ", displays: " + jei.recipes.get(category.getRecipeType()).size()));
        // Air is never listed as an ingredient, and hidden compressed items lower the first number
        // further.
        System.out.println("JEI shows " + jei.ingredients.size() + " ingredients of " + BuiltInRegistries.ITEM.keySet().size() + " items");
        Minecraft.getInstance().screen.children().forEach(row -> System.out.println("config screen row: " + row.getMessage().getString()));
    }
}
