/*
 * Builds JEI's compress and decompress pages from RegistryHandler.COMPRESSED_IDS and hides or
 * shows this mod's items in JEI's ingredient list. The runtime is cached when JEI supplies it. The
 * currentlyHidden flag tracks whether the items were last removed, so a plain refresh only acts
 * when the config and the flag disagree. Client events reset that flag and force a fresh removal.
 * Each step catches and logs its own errors, so a failure leaves JEI running without this mod's
 * pages or hiding.
 */
package com.mimetra.universalcompression.compat.jei;

import com.mimetra.universalcompression.UniversalCompression;
import com.mimetra.universalcompression.config.CompressionConfig;
import com.mimetra.universalcompression.registry.RegistryHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * JEI plugin entry point for Universal Compression.
 *
 * <p>Registers two recipe categories:
 * <ul>
 *   <li><b>Compress:</b> shows that 9 items of one tier = 1 item of the next tier</li>
 *   <li><b>Decompress:</b> shows that 1 item of a tier = 9 items of the previous tier</li>
 * </ul>
 *
 * <p>Also supports hiding compressed items from JEI's ingredient list via the
 * {@code hideCompressedItemsInJEI} config option.
 */
@JeiPlugin
public class CompressionJeiPlugin implements IModPlugin {

    /** Recipe type: compress 9 items into 1 of the next tier. */
    public static final RecipeType<CompressDisplay> COMPRESS_TYPE =
            RecipeType.create("universalcompression", "compress", CompressDisplay.class);

    /** Recipe type: decompress 1 item into 9 of the previous tier. */
    public static final RecipeType<DecompressDisplay> DECOMPRESS_TYPE =
            RecipeType.create("universalcompression", "decompress", DecompressDisplay.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("universalcompression", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // If building either category throws, the error is logged and neither category is added.
        try {
            IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
            registration.addRecipeCategories(
                    new CompressingCategory(guiHelper),
                    new DecompressingCategory(guiHelper)
            );
        } catch (Throwable t) {
            UniversalCompression.LOGGER.error("[UniversalCompression] Failed to register JEI categories", t);
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        try {
            List<CompressDisplay> compressDisplays = new ArrayList<>();
            List<DecompressDisplay> decompressDisplays = new ArrayList<>();

            for (Map.Entry<ResourceLocation, List<ResourceLocation>> entry : RegistryHandler.COMPRESSED_IDS.entrySet()) {
                ResourceLocation parentId = entry.getKey();
                List<ResourceLocation> tiers = entry.getValue();

                // For parent P with tiers [T1, T2], this gives compress P×9→T1 and T1×9→T2, and
                // decompress T1→9 P and T2→9 T1.
                for (int i = 0; i < tiers.size(); i++) {
                    ResourceLocation tierId = tiers.get(i);

                    Item ingredientItem = (i == 0)
                            ? BuiltInRegistries.ITEM.get(parentId)
                            : BuiltInRegistries.ITEM.get(tiers.get(i - 1));
                    Item outputItem = BuiltInRegistries.ITEM.get(tierId);

                    // If either item id is not registered, that tier pair is skipped on both
                    // pages.
                    if (ingredientItem == Items.AIR || outputItem == Items.AIR) continue;

                    // Nine separate one-item stacks are used, one for each of
                    // CompressingCategory's nine grid slots.
                    List<ItemStack> inputs = new ArrayList<>(9);
                    for (int j = 0; j < 9; j++) {
                        inputs.add(new ItemStack(ingredientItem));
                    }
                    compressDisplays.add(new CompressDisplay(inputs, new ItemStack(outputItem)));

                    // The decompress output is a single stack with a count of 9.
                    ItemStack decompressOutput = new ItemStack(ingredientItem, 9);
                    decompressDisplays.add(new DecompressDisplay(
                            new ItemStack(outputItem),
                            decompressOutput
                    ));
                }
            }

            registration.addRecipes(COMPRESS_TYPE, compressDisplays);
            registration.addRecipes(DECOMPRESS_TYPE, decompressDisplays);

            UniversalCompression.LOGGER.info("[UniversalCompression] Registered {} compress and {} decompress JEI recipes.",
                    compressDisplays.size(), decompressDisplays.size());

        } catch (Throwable t) {
            UniversalCompression.LOGGER.error("[UniversalCompression] Failed to register JEI recipes", t);
        }
    }

    // Cached so visibility can be re-applied after the runtime first appears.
    private static volatile IJeiRuntime cachedRuntime = null;
    /**
     * True only after a removal in applyVisibility and before a restore or one of the reset calls.
     */
    private static volatile boolean currentlyHidden = false;

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        cachedRuntime = jeiRuntime;
        // Forced, because a new runtime starts with the full ingredient list whatever the flag
        // says.
        applyVisibility(jeiRuntime, true); // always apply on first appearance
    }

    @Override
    public void onRuntimeUnavailable() {
        cachedRuntime = null;
        // The flag is cleared with the runtime, so a later runtime does not assume the items are
        // already removed.
        currentlyHidden = false;
    }

    /**
     * Re-applies JEI item visibility from the current config, so the
     * ingredient list updates without a restart.
     */
    public static void refreshIngredientVisibility() {
        // The volatile field is read once into a local, so a concurrent clear cannot change it
        // between the null check and the use.
        IJeiRuntime rt = cachedRuntime;
        if (rt != null) {
            applyVisibility(rt, false);
        }
    }

    public static void onClientIngredientsUpdated() {
        // After a reset the else branch cannot run, so this call only ever removes items, and only
        // when the config says to hide them.
        currentlyHidden = false;
        IJeiRuntime rt = cachedRuntime;
        if (rt != null) {
            applyVisibility(rt, true);
        }
    }

    public static void onClientSessionEnded() {
        // Only the flag is cleared; the cached runtime is kept.
        currentlyHidden = false;
    }

    private static void applyVisibility(IJeiRuntime runtime, boolean forceReapply) {
        try {
            // Hiding is the default if the config value cannot be read.
            boolean shouldHide = true;
            try {
                shouldHide = CompressionConfig.COMMON.hideCompressedItemsInJEI.get();
            } catch (Exception ignored) {}

            List<ItemStack> ucItems = collectUniversalCompressionItems();
            // If this mod has no registered items, nothing is done and the flag stays as it was.
            if (ucItems.isEmpty()) return;

            IIngredientManager mgr = runtime.getIngredientManager();

            // Removal runs when forced or when the items are not yet hidden; a plain refresh with
            // hiding on and the flag already set does nothing.
            if (shouldHide && (forceReapply || !currentlyHidden)) {
                mgr.removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, ucItems);
                currentlyHidden = true;
                UniversalCompression.LOGGER.info("[UniversalCompression] Hid {} items from JEI ingredient list.", ucItems.size());
            } else if (!shouldHide && currentlyHidden) {
                mgr.addIngredientsAtRuntime(VanillaTypes.ITEM_STACK, ucItems);
                currentlyHidden = false;
                UniversalCompression.LOGGER.info("[UniversalCompression] Restored {} items to JEI ingredient list.", ucItems.size());
            }
        } catch (Throwable t) {
            UniversalCompression.LOGGER.error("[UniversalCompression] Failed to update JEI ingredient visibility", t);
        }
    }

    private static List<ItemStack> collectUniversalCompressionItems() {
        List<ItemStack> ucItems = new ArrayList<>();
        // Every registered item in this mod's namespace is included, not only the tiers listed in
        // COMPRESSED_IDS.
        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
            if (key != null && "universalcompression".equals(key.getNamespace())) {
                ucItems.add(new ItemStack(item));
            }
        }
        return ucItems;
    }
}
