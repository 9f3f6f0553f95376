/*
 * Client screen for editing three common config flags: hiding compressed items in JEI, and showing
 * compress or decompress entries in the recipe book. init copies the current config values into
 * local fields and builds one toggle button per flag, so clicks change only those local copies.
 * Done writes all three back, saves the spec, refreshes the recipe book and, when JEI is loaded,
 * JEI ingredient visibility, then closes. Cancel closes without writing anything.
 */
package com.mimetra.universalcompression.client.gui;

import com.mimetra.universalcompression.client.recipebook.RecipeBookVisibility;
import com.mimetra.universalcompression.compat.jei.CompressionJeiPlugin;
import com.mimetra.universalcompression.config.CompressionConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

public class CompressionConfigScreen extends Screen {
    /**
     * Screen that onClose switches back to, for both Done and Cancel.
     */
    private final Screen parent;

    /**
     * Pending values edited by the toggles; each call to init reloads them from the config, which
     * discards any unsaved toggles.
     */
    private boolean hideCompressedItemsInJei;
    private boolean showCompressInRecipeBook;
    private boolean showDecompressInRecipeBook;

    private Button hideJeiButton;
    private Button showCompressButton;
    private Button showDecompressButton;

    public CompressionConfigScreen(Screen parent) {
        super(Component.translatable("menu.universalcompression.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        hideCompressedItemsInJei = CompressionConfig.COMMON.hideCompressedItemsInJEI.get();
        showCompressInRecipeBook = CompressionConfig.COMMON.showCompressInRecipeBook.get();
        showDecompressInRecipeBook = CompressionConfig.COMMON.showDecompressInRecipeBook.get();

        // Toggles are 280 wide and centred, so on a 480-wide screen they span x 100 to 380,
        // starting a quarter of the way down.
        int centerX = this.width / 2;
        int top = this.height / 4;
        int fullWidth = 280;

        // Each toggle flips its field and then rebuilds its own label so the ON/OFF text matches;
        // rows are 24 apart with height 20, leaving a 4-pixel gap.
        this.hideJeiButton = Button.builder(getHideJeiLabel(), button -> {
            this.hideCompressedItemsInJei = !this.hideCompressedItemsInJei;
            button.setMessage(getHideJeiLabel());
        }).bounds(centerX - fullWidth / 2, top, fullWidth, 20).build();

        this.showCompressButton = Button.builder(getShowCompressLabel(), button -> {
            this.showCompressInRecipeBook = !this.showCompressInRecipeBook;
            button.setMessage(getShowCompressLabel());
        }).bounds(centerX - fullWidth / 2, top + 24, fullWidth, 20).build();

        this.showDecompressButton = Button.builder(getShowDecompressLabel(), button -> {
            this.showDecompressInRecipeBook = !this.showDecompressInRecipeBook;
            button.setMessage(getShowDecompressLabel());
        }).bounds(centerX - fullWidth / 2, top + 48, fullWidth, 20).build();

        this.addRenderableWidget(this.hideJeiButton);
        this.addRenderableWidget(this.showCompressButton);
        this.addRenderableWidget(this.showDecompressButton);
        // Done and Cancel are 100 wide at centerX-102 and centerX+2, leaving a 4-pixel gap across
        // the centre, 90 pixels below the first toggle.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.saveAndClose())
                .bounds(centerX - 102, top + 90, 100, 20)
                .build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> this.onClose())
                .bounds(centerX + 2, top + 90, 100, 20)
                .build());
    }

    @Override
    public void onClose() {
        // With no minecraft, nothing happens and the parent is not shown.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    private void saveAndClose() {
        // Values are set and saved before the refresh calls, so those refreshes run after the new
        // values are stored.
        CompressionConfig.COMMON.hideCompressedItemsInJEI.set(this.hideCompressedItemsInJei);
        CompressionConfig.COMMON.showCompressInRecipeBook.set(this.showCompressInRecipeBook);
        CompressionConfig.COMMON.showDecompressInRecipeBook.set(this.showDecompressInRecipeBook);
        CompressionConfig.COMMON_SPEC.save();

        RecipeBookVisibility.refreshOpenRecipeBook();
        // CompressionJeiPlugin is only called when the jei mod is loaded.
        if (ModList.get().isLoaded("jei")) {
            CompressionJeiPlugin.refreshIngredientVisibility();
        }
        this.onClose();
    }

    /**
     * Label reads "<translated option name>: " followed by ON or OFF for the current local value,
     * not the saved config.
     */
    private Component getHideJeiLabel() {
        return Component.translatable("universalcompression.config.general.hide_compressed_items_in_jei")
                .append(": ")
                .append(booleanText(this.hideCompressedItemsInJei));
    }

    private Component getShowCompressLabel() {
        return Component.translatable("universalcompression.config.general.show_compress_in_recipe_book")
                .append(": ")
                .append(booleanText(this.showCompressInRecipeBook));
    }

    private Component getShowDecompressLabel() {
        return Component.translatable("universalcompression.config.general.show_decompress_in_recipe_book")
                .append(": ")
                .append(booleanText(this.showDecompressInRecipeBook));
    }

    /**
     * Uses the vanilla options.on and options.off translation keys.
     */
    private static Component booleanText(boolean value) {
        return value ? Component.translatable("options.on") : Component.translatable("options.off");
    }
}
