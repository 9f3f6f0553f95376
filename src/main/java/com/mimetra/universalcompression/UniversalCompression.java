/*
 * Mod entry point that wires the mod into the loader. It registers the COMMON config spec on the
 * container and hands the mod bus to RegistryHandler, so compressed tiers are added when items are
 * registered. On the client it also supplies a config screen built from ConfigurationScreen with
 * UCConfigSectionScreen sections. It then listens for config reloads to refresh an open recipe
 * book and, when JEI is loaded, JEI's ingredient visibility.
 */
package com.mimetra.universalcompression;

import com.mimetra.universalcompression.client.gui.UCConfigSectionScreen;
import com.mimetra.universalcompression.client.recipebook.RecipeBookVisibility;
import com.mimetra.universalcompression.compat.jei.CompressionJeiPlugin;
import com.mimetra.universalcompression.config.CompressionConfig;
import com.mimetra.universalcompression.registry.RegistryHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("universalcompression")
public class UniversalCompression {
    public static final Logger LOGGER = LoggerFactory.getLogger(UniversalCompression.class);

    public UniversalCompression(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, CompressionConfig.COMMON_SPEC);
        RegistryHandler.register(modBus);

        // The screen factory and the reload listener use client-side screen classes, so they are
        // set up only on the client distribution.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            container.registerExtensionPoint(IConfigScreenFactory.class,
                    (c, parent) -> new ConfigurationScreen(c, parent, UCConfigSectionScreen::new));
            // Saving the config leads here, as ModTest's COMMON_SPEC.save() shows by refreshing an
            // open recipe book, so new switch values take effect without a restart.
            modBus.addListener(ModConfigEvent.Reloading.class, event -> {
                RecipeBookVisibility.refreshOpenRecipeBook();
                // Guarded so that the JEI plug-in is only called when JEI is present.
                if (ModList.get().isLoaded("jei")) {
                    CompressionJeiPlugin.refreshIngredientVisibility();
                }
            });
        }
    }
}
