/*
 * Adds nine compressed tier items for each eligible item already in the item registry when the
 * item RegisterEvent fires on the mod bus, and records them in COMPRESSED_IDS for the JEI plug-in.
 * Air, this mod's own items and blacklisted ids are skipped. The blacklist comes from the COMMON
 * config, so that config must be loaded before the event fires. Tier ids embed the parent's
 * namespace and path: minecraft:stone becomes universalcompression:minecraft/stone_x1 through
 * universalcompression:minecraft/stone_x9.
 */
package com.mimetra.universalcompression.registry;

import com.mimetra.universalcompression.config.CompressionConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class RegistryHandler {
    /**
     * Tiers are numbered 1 to TIERS inclusive, so each parent gets nine ids.
     */
    public static final int TIERS = 9;

    /** Parent id to its tier ids, tier 1 first, in the item registry's order. */
    public static final Map<ResourceLocation, List<ResourceLocation>> COMPRESSED_IDS = new LinkedHashMap<>();

    private RegistryHandler() {}

    /**
     * Must run before the item RegisterEvent is posted, e.g. from the mod constructor.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener(RegisterEvent.class, RegistryHandler::onRegister);
    }

    private static void onRegister(RegisterEvent event) {
        // RegisterEvent fires once for each registry, so every registry other than items is
        // ignored.
        if (!event.getRegistryKey().equals(Registries.ITEM)) return;

        // A copy, because the tiers go into the registry being walked.
        for (ResourceLocation parentId : List.copyOf(BuiltInRegistries.ITEM.keySet())) {
            // Skipping this mod's namespace keeps tiers from being compressed again and leaves out
            // any other item of this mod, such as the tests' universalcompression:own.
            if (BuiltInRegistries.ITEM.get(parentId) == Items.AIR
                    || "universalcompression".equals(parentId.getNamespace())
                    || isBlacklisted(parentId)) continue;

            List<ResourceLocation> tiers = new ArrayList<>(TIERS);
            for (int tier = 1; tier <= TIERS; tier++) {
                ResourceLocation tierId = ResourceLocation.fromNamespaceAndPath("universalcompression",
                        parentId.getNamespace() + "/" + parentId.getPath() + "_x" + tier);
                // Each tier is a plain Item with default properties; only its id ties it to its
                // parent.
                event.register(Registries.ITEM, tierId, () -> new Item(new Item.Properties()));
                tiers.add(tierId);
            }
            // A put for a parent already present replaces its list, so the map never holds
            // duplicate parents.
            COMPRESSED_IDS.put(parentId, tiers);
        }
    }

    private static boolean isBlacklisted(ResourceLocation id) {
        CompressionConfig.Common config = CompressionConfig.COMMON;
        String namespace = id.getNamespace();
        // && binds tighter than ||, so each line is one switch-and-list pair that counts only
        // while its switch is on. With every switch on and the tests' lists: namespace "exact"
        // matches exactly, "xcontainsx" contains "contains", "prefixed" starts with "pre" and path
        // "iron_ore" contains "_ore", so all four are skipped. The exact rule needs the whole
        // namespace, and all matching is case-sensitive.
        return config.enableNsExact.get() && config.blacklistNamespacesExact.get().contains(namespace)
                || config.enableNsContains.get() && config.blacklistNamespacesContains.get().stream().anyMatch(namespace::contains)
                || config.enableNsStarts.get() && config.blacklistNamespacesStarts.get().stream().anyMatch(namespace::startsWith)
                || config.enablePathContains.get() && config.blacklistPathsContains.get().stream().anyMatch(id.getPath()::contains);
    }
}
