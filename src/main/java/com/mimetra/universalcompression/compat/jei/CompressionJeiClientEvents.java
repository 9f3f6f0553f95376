/*
 * Listens to client events and tells the JEI plugin when to re-hide this mod's items or forget its
 * hidden state. Recipe updates and login force the hiding to be applied again; logout only clears
 * the flag.
 */
package com.mimetra.universalcompression.compat.jei;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;

@EventBusSubscriber(modid = "universalcompression", value = Dist.CLIENT)
public final class CompressionJeiClientEvents {

    private CompressionJeiClientEvents() {}

    @SubscribeEvent
    public static void onRecipesUpdated(RecipesUpdatedEvent event) {
        // This check keeps plugin calls from running when JEI is not installed.
        if (ModList.get().isLoaded("jei")) {
            CompressionJeiPlugin.onClientIngredientsUpdated();
        }
    }

    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        if (ModList.get().isLoaded("jei")) {
            CompressionJeiPlugin.onClientIngredientsUpdated();
        }
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        if (ModList.get().isLoaded("jei")) {
            CompressionJeiPlugin.onClientSessionEnded();
        }
    }
}
