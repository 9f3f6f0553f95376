/*
 * Draws the JEI compress page for one CompressDisplay: a 3×3 input grid on a blank 100×58
 * background and one output slot to its right. The icon is the tier-one item of the first
 * COMPRESSED_IDS entry that has a registered first tier. Otherwise it falls back to cobblestone.
 */
package com.mimetra.universalcompression.compat.jei;

import com.mimetra.universalcompression.registry.RegistryHandler;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CompressingCategory implements IRecipeCategory<CompressDisplay> {

    private static final int BG_WIDTH  = 100;
    private static final int BG_HEIGHT = 58;

    /**
     * The output sits to the right of the grid, which spans x 1–55, and is centred near the grid's
     * middle row.
     */
    private static final int OUT_X = 77;
    private static final int OUT_Y = 20;

    private final IDrawable background;
    private final IDrawable icon;

    public CompressingCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(BG_WIDTH, BG_HEIGHT);
        this.icon       = buildIcon(guiHelper);
    }

    @SuppressWarnings("null")
    private static IDrawable buildIcon(IGuiHelper guiHelper) {
        // The first match in the map's iteration order wins; any error in the lookup falls through
        // to the cobblestone icon.
        try {
            for (List<ResourceLocation> tiers : RegistryHandler.COMPRESSED_IDS.values()) {
                if (!tiers.isEmpty()) {
                    Item item = BuiltInRegistries.ITEM.get(tiers.get(0));
                    // The item registry gives AIR for an id it does not know, so AIR means the
                    // tier was never registered.
                    if (item != Items.AIR) {
                        return guiHelper.createDrawableItemStack(new ItemStack(item));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return guiHelper.createDrawableItemStack(new ItemStack(Items.COBBLESTONE));
    }

    @Override
    public RecipeType<CompressDisplay> getRecipeType() {
        return CompressionJeiPlugin.COMPRESS_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.universalcompression.compress");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CompressDisplay recipe, IFocusGroup focuses) {
        List<ItemStack> inputs = recipe.inputs();
        // Slot i goes to column i % 3 and row i / 3 at 18-pixel steps; for example, i = 5 lands at
        // (37, 19). inputs must hold at least nine stacks, or get(i) throws.
        for (int i = 0; i < 9; i++) {
            int col = i % 3;
            int row = i / 3;
            builder.addSlot(RecipeIngredientRole.INPUT, 1 + col * 18, 1 + row * 18)
                   .addItemStack(inputs.get(i));
        }

        builder.addSlot(RecipeIngredientRole.OUTPUT, OUT_X, OUT_Y)
               .addItemStack(recipe.output());
    }
}
