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

/**
 * JEI recipe category that shows decompression recipes: one input slot and one output slot.
 */
public class DecompressingCategory implements IRecipeCategory<DecompressDisplay> {

    private static final int BG_WIDTH = 68;
    private static final int BG_HEIGHT = 38;

    /**
     * Both slots must fit inside the 68x38 background; a 16-pixel item at x=48 ends at 64, inside
     * the width.
     */
    private static final int IN_X = 1, IN_Y = 10;
    private static final int OUT_X = 48, OUT_Y = 10;

    private final IDrawable background;
    private final IDrawable icon;

    /**
     * The icon is chosen once here, so later registry changes do not update it.
     */
    public DecompressingCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(BG_WIDTH, BG_HEIGHT);
        this.icon = buildIcon(guiHelper);
    }

    private static IDrawable buildIcon(IGuiHelper guiHelper) {
        try {
            // Uses the second id of the first tier list with at least two entries, in the map's
            // iteration order; shorter lists are skipped.
            for (List<ResourceLocation> tiers : RegistryHandler.COMPRESSED_IDS.values()) {
                if (tiers.size() < 2) continue;
                Item item = BuiltInRegistries.ITEM.get(tiers.get(1));
                // The item registry returns air for an unknown id, so unregistered ids are passed
                // over rather than shown as an empty icon.
                if (item == Items.AIR) continue;
                return guiHelper.createDrawableItemStack(new ItemStack(item));
            }
        } catch (Throwable ignored) {
            // fall back to the cobblestone icon below
        }
        // Reached when no tier list qualifies or anything thrown during the lookup was caught.
        return guiHelper.createDrawableItemStack(new ItemStack(Items.COBBLESTONE));
    }

    @Override
    public RecipeType<DecompressDisplay> getRecipeType() {
        return CompressionJeiPlugin.DECOMPRESS_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.universalcompression.decompress");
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
    public void setRecipe(IRecipeLayoutBuilder builder, DecompressDisplay recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, IN_X, IN_Y)
                .addItemStack(recipe.input());

        builder.addSlot(RecipeIngredientRole.OUTPUT, OUT_X, OUT_Y)
                .addItemStack(recipe.output());
    }
}
