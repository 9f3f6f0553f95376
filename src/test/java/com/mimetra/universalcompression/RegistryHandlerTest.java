package com.mimetra.universalcompression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.mimetra.universalcompression.registry.RegistryHandler;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

class RegistryHandlerTest {
    /** This mod's own item, one item for each blacklist rule, and one that none names. */
    static final String[] ITEMS = {"universalcompression:own", "exact:a", "xcontainsx:b", "prefixed:c", "mod:iron_ore", "minecraft:stone"};

    static String blacklist(boolean on) {
        return ("[blacklist]\nenable_ns_exact = %1$b\nblacklist_namespaces_exact = [\"exact\"]\n"
                + "enable_ns_contains = %1$b\nblacklist_namespaces_contains = [\"contains\"]\n"
                + "enable_ns_starts = %1$b\nblacklist_namespaces_starts = [\"pre\"]\n"
                + "enable_path_contains = %1$b\nblacklist_paths_contains = [\"_ore\"]\n").formatted(on);
    }

    static List<String> parents() {
        return RegistryHandler.COMPRESSED_IDS.keySet().stream().map(Object::toString).toList();
    }

    @Test
    void tiersInOrderForEachItemButAirOwnAndBlacklisted() throws Exception {
        Host.start(blacklist(true), ITEMS);

        assertEquals(List.of("minecraft:cobblestone", "minecraft:stone"), parents());
        List<ResourceLocation> tiers = RegistryHandler.COMPRESSED_IDS.get(ResourceLocation.parse("minecraft:stone"));
        assertEquals(RegistryHandler.TIERS, tiers.size());
        for (int tier = 1; tier <= tiers.size(); tier++) {
            assertEquals("universalcompression:minecraft/stone_x" + tier, tiers.get(tier - 1).toString());
            assertNotSame(Items.AIR, BuiltInRegistries.ITEM.get(tiers.get(tier - 1)));
        }
    }
}
