/*
 * Relies on ModTest's helpers and on a fixed order. The first test runs before any start, so
 * CompressionConfig holds no loaded values yet; the second then starts the mod with
 * blacklist(false) and checks the parents it gets.
 */
package com.mimetra.universalcompression;

import static org.junit.jupiter.api.Assertions.*;

import com.mimetra.universalcompression.client.recipebook.RecipeBookVisibility;
import com.mimetra.universalcompression.compat.jei.CompressionJeiPlugin;

import java.util.List;

import mezz.jei.JeiHost;

import org.junit.jupiter.api.*;

import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** Another game: first with the config not loaded yet, then started with the blacklist switches off. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SecondStartTest {
    @Test
    @Order(1)
    void withoutConfigJeiHidesTheItemsAndTheRecipeBookKeepsAll() {
        // Registered by hand because no start has run yet; its namespace is what makes shown()
        // count it.
        Item tier = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("universalcompression:tier"), new Item(new Item.Properties()));
        // 0 means JEI hides this mod's items even with no config loaded.
        assertEquals(0, ModTest.shown(new JeiHost(new CompressionJeiPlugin())));
        List<RecipeCollection> all = ModTest.collections(Items.COBBLESTONE, tier);
        // The recipe-book filter returns its input list itself, keeping all three collections.
        assertSame(all, RecipeBookVisibility.filterCollections(all));
    }

    @Test
    @Order(2)
    void listsAreIgnoredWhileTheirSwitchesAreOff() throws Exception {
        ModTest.start(ModTest.blacklist(false), ModTest.ITEMS);
        // With every switch off, the four blacklisted items get tiers too, in registry order after
        // cobblestone; universalcompression:tier and universalcompression:own stay out by
        // namespace.
        assertEquals("[minecraft:cobblestone, exact:a, xcontainsx:b, prefixed:c, mod:iron_ore, minecraft:stone]", ModTest.parents());
    }
}
