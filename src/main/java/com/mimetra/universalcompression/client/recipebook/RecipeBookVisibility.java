/*
 * Filters recipe book collections by two client config switches that show or hide this mod's
 * compress and decompress recipes. A collection is dropped only when every recipe in it is hidden.
 * A recipe counts as compress when it yields exactly one item of this mod. It counts as decompress
 * when it is not compress and any ingredient option is an item of this mod. refreshOpenRecipeBook
 * asks an open recipe screen to update after the switches change.
 */
package com.mimetra.universalcompression.client.recipebook;

import com.mimetra.universalcompression.config.CompressionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class RecipeBookVisibility {
    private RecipeBookVisibility() {}

    public static List<RecipeCollection> filterCollections(List<RecipeCollection> collections) {
        // Both switches default to showing if the config cannot be read yet.
        boolean showCompress = getConfigBool(true, () -> CompressionConfig.COMMON.showCompressInRecipeBook.get());
        boolean showDecompress = getConfigBool(true, () -> CompressionConfig.COMMON.showDecompressInRecipeBook.get());
        // With nothing hidden, the caller's list is returned as is and nothing is copied.
        if (showCompress && showDecompress) {
            return collections;
        }

        // Entries are removed from a copy, so the caller's list is never changed.
        List<RecipeCollection> filtered = new ArrayList<>(collections);
        filtered.removeIf(collection -> shouldHideCollection(collection, showCompress, showDecompress));
        return filtered;
    }

    public static void refreshOpenRecipeBook() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen instanceof RecipeUpdateListener listener) {
            listener.recipesUpdated();
        }
    }

    private static boolean shouldHideCollection(RecipeCollection collection, boolean showCompress, boolean showDecompress) {
        // A collection with one visible recipe is kept whole; an empty collection counts as
        // hidden, because allMatch is true on an empty stream.
        return collection.getRecipes().stream().allMatch(holder -> shouldHideRecipe(collection.registryAccess(), holder, showCompress, showDecompress));
    }

    private static boolean shouldHideRecipe(RegistryAccess registryAccess, RecipeHolder<?> holder, boolean showCompress, boolean showDecompress) {
        // Recipes from other namespaces are never hidden, whatever the switches say.
        if (!"universalcompression".equals(holder.id().getNamespace())) {
            return false;
        }

        if (!showCompress && isCompressionRecipe(registryAccess, holder)) {
            return true;
        }

        if (!showDecompress && isDecompressionRecipe(registryAccess, holder)) {
            return true;
        }

        return false;
    }

    private static boolean isCompressionRecipe(RegistryAccess registryAccess, RecipeHolder<?> holder) {
        // For example, nine mod tier-1 items into one tier-2 item is compress, while one tier-1
        // item into nine cobblestone has a count of 9 and is not.
        ItemStack result = holder.value().getResultItem(registryAccess);
        ResourceLocation resultId = BuiltInRegistries.ITEM.getKey(result.getItem());
        // A decompress recipe above tier one also makes this mod's items, but nine, not one.
        return result.getCount() == 1 && resultId != null && "universalcompression".equals(resultId.getNamespace());
    }

    private static boolean isDecompressionRecipe(RegistryAccess registryAccess, RecipeHolder<?> holder) {
        // A compress recipe above tier one also takes this mod's items; only the compress switch
        // can hide it.
        if (isCompressionRecipe(registryAccess, holder)) {
            return false;
        }

        // Every option of every ingredient is checked, and the first item of this mod decides it.
        for (Ingredient ingredient : holder.value().getIngredients()) {
            for (ItemStack stack : ingredient.getItems()) {
                ResourceLocation ingredientId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (ingredientId != null && "universalcompression".equals(ingredientId.getNamespace())) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean getConfigBool(boolean defaultValue, Supplier<Boolean> supplier) {
        // Reading the config can throw IllegalStateException before it is loaded; the given
        // default is then used.
        try {
            return supplier.get();
        } catch (IllegalStateException ignored) {
            return defaultValue;
        }
    }
}
