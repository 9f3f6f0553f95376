/*
 * JUnit tests that start the mod once through ExampleHost, with every blacklist switch on and six
 * extra items. They check the registered tiers, JEI categories and displays, JEI hiding and its
 * refresh on config change, login and recipe sync, the recipe-book filter, and both config
 * screens. The tests share static state: the started host, the game registries, the open screen
 * and the live config values. Unannotated tests get JUnit's default order, which is below
 * Integer.MAX_VALUE, so the test that rewrites COMPRESSED_IDS runs after all others.
 * SecondStartTest reuses these helpers.
 */
package com.mimetra.universalcompression;

import static org.junit.jupiter.api.Assertions.*;

import com.mimetra.universalcompression.client.gui.CompressionConfigScreen;
import com.mimetra.universalcompression.client.gui.UCConfigSectionScreen;
import com.mimetra.universalcompression.client.recipebook.RecipeBookVisibility;
import com.mimetra.universalcompression.compat.jei.*;
import com.mimetra.universalcompression.config.CompressionConfig;
import com.mimetra.universalcompression.example.ExampleHost;
import com.mimetra.universalcompression.registry.RegistryHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.JeiHost;

import org.junit.jupiter.api.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

/** The mod started as the game does, blacklists on. Each test leaves the JEI items hidden. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModTest {
    /** This mod's own item, an item for each blacklist rule, and one that none names. */
    static final String[] ITEMS = {"universalcompression:own", "exact:a", "xcontainsx:b", "prefixed:c", "mod:iron_ore", "minecraft:stone"};
    /**
     * With TIERS = 9 this is 19, the number of this mod's items JEI lists when nothing is hidden.
     */
    static final long OWN = 2 * RegistryHandler.TIERS + 1; // cobblestone's and stone's tiers, the own item
    /**
     * The TOML file start wrote; tests read it back to see what a save put there.
     */
    static Path configFile;
    static JeiHost jei;
    /**
     * The screen the factory opened at start, kept so tests can return to the top level after
     * navigating.
     */
    static Screen configButtonScreen;

    static JeiHost start(String toml, String... items) throws Exception {
        // universalcompression-common.toml is the file name the COMMON config reads from the given
        // folder, and a fresh temp folder keeps each start's file apart.
        configFile = Files.writeString(Files.createTempDirectory("config").resolve("universalcompression-common.toml"), toml);
        return ExampleHost.start(configFile.getParent(), items);
    }

    static String blacklist(boolean on) {
        // %1$b fills the same value into every enable_* line, so all four switches are on or all
        // are off; the fixed lists each name one of ITEMS: exact, contains, pre and _ore.
        return ("[blacklist]\nenable_ns_exact = %1$b\nblacklist_namespaces_exact = [\"exact\"]\nenable_ns_contains = %1$b\n"
                + "blacklist_namespaces_contains = [\"contains\"]\nenable_ns_starts = %1$b\nblacklist_namespaces_starts = [\"pre\"]\n"
                + "enable_path_contains = %1$b\nblacklist_paths_contains = [\"_ore\"]\n").formatted(on);
    }

    static String parents() {
        // Parents in registration order, e.g. "[minecraft:cobblestone, minecraft:stone]" after the
        // first start.
        return RegistryHandler.COMPRESSED_IDS.keySet().toString();
    }

    /** How many of this mod's items JEI shows. */
    static long shown(JeiHost jei) {
        // Counts by namespace, so the own item and every tier count: OWN when nothing is hidden.
        return jei.ingredients.stream().filter(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getNamespace().equals("universalcompression")).count();
    }

    static String id(ItemStack stack) {
        // Path only, plus a count suffix when the count is not 1: nine cobblestone gives
        // "cobblestone x9", and one tier-1 cobblestone gives "minecraft/cobblestone_x1".
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath() + (stack.getCount() == 1 ? "" : " x" + stack.getCount());
    }

    static String icons(JeiHost jei) {
        // Icons are joined in category order; the cast assumes they came from JeiHost's item-stack
        // drawable.
        return jei.categories.stream().map(c -> id(((JeiHost.Drawable) c.getIcon()).stack())).collect(Collectors.joining(", "));
    }

    /** This mod's recipes compressing lower into tier and decompressing tier into 9 lower, and another mod's recipe that makes a tier. */
    static List<RecipeCollection> collections(Item lower, Item tier) {
        // Three collections in fixed order: compress, decompress, and a foreign recipe whose
        // result is a tier, which the filter tests expect to survive either switch.
        return List.of(collection("universalcompression:compress", new ItemStack(tier), lower),
                collection("universalcompression:decompress", new ItemStack(lower, 9), tier), collection("othermod:uses_tier", new ItemStack(tier), Items.COBBLESTONE));
    }

    static RecipeCollection collection(String id, ItemStack result, Item ingredient) {
        ShapelessRecipe recipe = new ShapelessRecipe(result, List.of(Ingredient.of(ingredient)));
        return new RecipeCollection(RegistryAccess.EMPTY, List.of(new RecipeHolder<>(ResourceLocation.parse(id), recipe)));
    }

    static void setHidden(boolean hide) {
        // set only changes the value in memory and fires no reload, so JEI is refreshed directly.
        CompressionConfig.COMMON.hideCompressedItemsInJEI.set(hide);
        CompressionJeiPlugin.refreshIngredientVisibility();
    }

    static void open(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
    }

    /** Clicks a row's widget of the open screen x pixels from its left; returns the screen then open. */
    static Screen click(int row, int x) {
        // row indexes the open screen's children in order; the click lands x pixels right of the
        // widget's left edge and one pixel below its top, with button 0.
        AbstractWidget widget = Minecraft.getInstance().screen.children().get(row);
        Minecraft.getInstance().screen.mouseClicked(widget.getX() + x, widget.getY() + 1, 0);
        // A click can open another screen, so the current one is read afterwards.
        return Minecraft.getInstance().screen;
    }

    @BeforeAll
    static void start() throws Exception {
        // All switches are on, so exact:a, xcontainsx:b, prefixed:c and mod:iron_ore are
        // blacklisted and only cobblestone and stone get tiers.
        jei = start(blacklist(true), ITEMS);
        // Saved before any test navigates away, so later tests can reopen the top config screen.
        configButtonScreen = Minecraft.getInstance().screen;
    }

    @Test
    void tiersInOrderForEachItemButAirOwnAndBlacklisted() {
        // Cobblestone comes first although ITEMS does not name it, because it was already in the
        // registry; universalcompression:own is skipped by its namespace.
        assertEquals("[minecraft:cobblestone, minecraft:stone]", parents());
        List<ResourceLocation> tiers = RegistryHandler.COMPRESSED_IDS.get(ResourceLocation.parse("minecraft:stone"));
        assertEquals(RegistryHandler.TIERS, tiers.size());
        for (int tier = 1; tier <= tiers.size(); tier++) {
            assertEquals("universalcompression:minecraft/stone_x" + tier, tiers.get(tier - 1).toString());
        }
        // The last tier resolves to a real item rather than AIR, which the item registry returns
        // for an unknown id.
        assertNotSame(Items.AIR, BuiltInRegistries.ITEM.get(tiers.get(RegistryHandler.TIERS - 1)));
    }

    @Test
    void jeiCategoriesAndADisplayOfEachKindPerTier() {
        // Two categories, both with icons from the first parent, cobblestone: its tier 1 and its
        // tier 2.
        assertEquals("minecraft/cobblestone_x1, minecraft/cobblestone_x2", icons(jei));
        // 18 compress displays, one for each tier of both parents: 2 × 9.
        assertEquals(OWN - 1, jei.recipes.get(CompressionJeiPlugin.COMPRESS_TYPE).size());
        CompressDisplay compress = (CompressDisplay) jei.recipes.get(CompressionJeiPlugin.COMPRESS_TYPE).get(1);
        // Display 1 lays nine tier-1 inputs on a 3×3 grid in 18-pixel steps from 1,1, with the
        // tier-2 output at 77,20; the replace leaves only tier numbers, e.g. "1".
        assertEquals("INPUT 1,1 1; INPUT 19,1 1; INPUT 37,1 1; INPUT 1,19 1; INPUT 19,19 1; INPUT 37,19 1; INPUT 1,37 1; INPUT 19,37 1; "
                + "INPUT 37,37 1; OUTPUT 77,20 2", jei.layout(CompressionJeiPlugin.COMPRESS_TYPE, compress).stream().map(slot -> slot.role() + " "
                + slot.x() + "," + slot.y() + " " + id(slot.stacks().get(0)).replace("minecraft/cobblestone_x", "")).collect(Collectors.joining("; ")));
        DecompressDisplay decompress = (DecompressDisplay) jei.recipes.get(CompressionJeiPlugin.DECOMPRESS_TYPE).get(0);
        // The first decompress display turns tier 1 back into nine cobblestone.
        assertEquals("minecraft/cobblestone_x1 -> cobblestone x9", id(decompress.input()) + " -> " + id(decompress.output()));
    }

    /** Last: it hands the plug-in to new JEI runtimes. */
    @Test
    @Order(Integer.MAX_VALUE)
    void unknownTierIsSkippedWithTheNextAndIconsFallBack() {
        // parse with no namespace gives minecraft, so this is minecraft:cobblestone.
        ResourceLocation cobblestone = ResourceLocation.parse("cobblestone"), unknown = ResourceLocation.parse("universalcompression:unknown");
        List<ResourceLocation> tiers = RegistryHandler.COMPRESSED_IDS.get(cobblestone);
        // Clearing the shared map leaves only the hand-made cobblestone entry, which is why this
        // test must run last.
        RegistryHandler.COMPRESSED_IDS.clear();
        RegistryHandler.COMPRESSED_IDS.put(cobblestone, List.of(tiers.get(0), unknown, tiers.get(2)));
        JeiHost skipped = new JeiHost(new CompressionJeiPlugin());
        // One display of each kind survives, cobblestone to tier 1 and back; the unknown second
        // tier and the third tier after it are both dropped.
        assertEquals(1, skipped.recipes.get(CompressionJeiPlugin.COMPRESS_TYPE).size());
        assertEquals(1, skipped.recipes.get(CompressionJeiPlugin.DECOMPRESS_TYPE).size());
        // The second icon falls back to the parent because the second tier is unknown.
        assertEquals("minecraft/cobblestone_x1, cobblestone", icons(skipped));

        RegistryHandler.COMPRESSED_IDS.put(cobblestone, List.of(unknown));
        // With only an unknown tier, both icons fall back to the parent.
        assertEquals("cobblestone, cobblestone", icons(new JeiHost(new CompressionJeiPlugin())));
    }

    @Test
    void jeiItemsHiddenAtStartShownWhenSwitchedOffHiddenWhenSwitchedOn() {
        // Hidden right after start, because the written file has no [general] table and the switch
        // defaults to true.
        assertEquals(0, shown(jei));
        setHidden(false);
        assertEquals(OWN, shown(jei));
        setHidden(true);
        assertEquals(0, shown(jei));
    }

    @Test
    void recipeSyncAndLoginAfterLogoutHideTheItemsAgainOnlyWithJei() {
        setHidden(false);
        // set alone does not refresh JEI, so the items stay shown until one of the events below
        // does.
        CompressionConfig.COMMON.hideCompressedItemsInJEI.set(true);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // From here only this mod counts as loaded, so the login and sync below leave JEI alone
        // and all 19 stay shown.
        ModList.get().setLoaded("universalcompression");
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        assertEquals(OWN, shown(jei));
        ModList.get().setLoaded("universalcompression", "jei");
        // With JEI marked loaded again, a recipe sync alone hides the items.
        NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        assertEquals(0, shown(jei));
        setHidden(false);
        CompressionConfig.COMMON.hideCompressedItemsInJEI.set(true);
        // A login with JEI loaded hides them as well.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        assertEquals(0, shown(jei));
    }

    @Test
    void eachRecipeBookSwitchLeavesOutOnlyItsOwnKindAndASavedConfigRefreshesAnOpenRecipeBook() {
        // Stone's tiers 1 and 2 serve as the lower item and the tier.
        List<RecipeCollection> all = collections(BuiltInRegistries.ITEM.get(ResourceLocation.parse("universalcompression:minecraft/stone_x1")),
                BuiltInRegistries.ITEM.get(ResourceLocation.parse("universalcompression:minecraft/stone_x2")));
        CompressionConfig.COMMON.showCompressInRecipeBook.set(true);
        CompressionConfig.COMMON.showDecompressInRecipeBook.set(true);
        // With both switches on, the very same list object comes back, not a copy.
        assertSame(all, RecipeBookVisibility.filterCollections(all));
        CompressionConfig.COMMON.showCompressInRecipeBook.set(false);
        // Turning compress off drops only the first, this mod's compress collection.
        assertEquals(List.of(all.get(1), all.get(2)), RecipeBookVisibility.filterCollections(all));
        CompressionConfig.COMMON.showCompressInRecipeBook.set(true);
        CompressionConfig.COMMON.showDecompressInRecipeBook.set(false);
        // Turning decompress off drops only the second; the other mod's recipe that makes a tier
        // stays either way.
        assertEquals(List.of(all.get(0), all.get(2)), RecipeBookVisibility.filterCollections(all));

        int[] refreshed = {0};
        // A screen that only counts recipesUpdated calls, standing for a screen whose recipe book
        // would be refreshed.
        class CraftingScreen extends Screen implements RecipeUpdateListener {
            CraftingScreen() { super(Component.empty()); }
            @Override public void recipesUpdated() { refreshed[0]++; }
        }
        open(new CraftingScreen());
        // The save leads to a reload, whose listener refreshes the open recipe book exactly once.
        CompressionConfig.COMMON_SPEC.save();
        assertEquals(1, refreshed[0]);
    }

    @Test
    void blacklistRowsCarryTheirSwitchAndSectionsAreReused() {
        open(configButtonScreen);
        // On the factory's screen row 0 opens the top level, and on the top level row 1 opens the
        // blacklist section.
        Screen top = click(0, 1);
        Screen blacklist = click(1, 1);
        assertInstanceOf(UCConfigSectionScreen.class, blacklist);
        assertEquals(6, blacklist.children().size()); // the four lists, Undo and Done: no enable_* rows
        // Row 0's left edge toggles enable_ns_exact, which the exact list's row carries.
        click(0, 1);
        assertFalse(CompressionConfig.COMMON.enableNsExact.get());
        // Row 4 is Undo, which brings the switch back on.
        click(4, 1);
        assertTrue(CompressionConfig.COMMON.enableNsExact.get());
        // Clicking 100 pixels in on the same row opens the list's own editor, titled with the
        // list's translation key.
        assertEquals("universalcompression.config.blacklist.blacklist_namespaces_exact", click(0, 100).getTitle().getString());
        open(top);
        // Reopening the blacklist section from the top level returns the same screen object.
        assertSame(blacklist, click(1, 1));
    }

    @Test
    void closingTheConfigScreenAfterAChangeSavesAndRefreshesJei() throws Exception {
        open(configButtonScreen);
        // The top level's row 0 opens the general section, whose row 0 toggles
        // hide_compressed_items_in_jei off.
        Screen top = click(0, 1), general = click(0, 1);
        click(0, 1);
        // JEI is unchanged until the screens are closed.
        assertEquals(0, shown(jei));
        // Closing the section and then the top level saves the file, and the refresh that follows
        // shows all 19 items.
        general.onClose();
        top.onClose();
        assertTrue(Files.readString(configFile).contains("hide_compressed_items_in_jei = false"));
        assertEquals(OWN, shown(jei));
        // Restores hiding in memory for the tests that follow.
        setHidden(true);
    }

    @Test
    void olderConfigScreenSavesOnDoneAndDiscardsOnCancel() throws Exception {
        boolean before = CompressionConfig.COMMON.showCompressInRecipeBook.get();
        open(new CompressionConfigScreen(null));
        // In the older screen, row 1 toggles show_compress_in_recipe_book and row 3 is Done, which
        // keeps the change and writes it to the file.
        click(1, 1);
        click(3, 1);
        assertEquals(!before, CompressionConfig.COMMON.showCompressInRecipeBook.get());
        assertTrue(Files.readString(configFile).contains("show_compress_in_recipe_book = " + !before));
        open(new CompressionConfigScreen(null));
        // Row 4 is Cancel, which discards this second toggle, so the value stays !before.
        click(1, 1);
        click(4, 1);
        assertEquals(!before, CompressionConfig.COMMON.showCompressInRecipeBook.get());
    }
}
