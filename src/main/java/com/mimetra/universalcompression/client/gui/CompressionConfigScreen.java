package com.mimetra.universalcompression.client.gui;

import com.mimetra.universalcompression.client.recipebook.RecipeBookVisibility;
import com.mimetra.universalcompression.compat.jei.CompressionJeiPlugin;
import com.mimetra.universalcompression.config.CompressionConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

public class CompressionConfigScreen extends Screen {
    private final Screen parent;

    private boolean hideCompressedItemsInJei;
    private boolean showCompressInRecipeBook;
    private boolean showDecompressInRecipeBook;

    private Button hideJeiButton;
    private Button showCompressButton;
    private Button showDecompressButton;

    public CompressionConfigScreen(Screen parent) {
        super(Component.m_237115_("menu.universalcompression.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Copies the stored settings into fields; the toggles change only these copies, so Cancel
        // discards them and nothing is written until saveAndClose.
        hideCompressedItemsInJei = CompressionConfig.CLIENT.hideCompressedItemsInJEI.get();
        showCompressInRecipeBook = CompressionConfig.CLIENT.showCompressInRecipeBook.get();
        showDecompressInRecipeBook = CompressionConfig.CLIENT.showDecompressInRecipeBook.get();

        int centerX = this.f_96543_ / 2;
        int top = this.f_96544_ / 4;
        int fullWidth = 280;

        this.hideJeiButton = Button.m_253074_(getHideJeiLabel(), button -> {
            // Flip the field before relabelling, because the label is built from it.
            this.hideCompressedItemsInJei = !this.hideCompressedItemsInJei;
            button.m_93666_(getHideJeiLabel());
        }).m_252987_(centerX - fullWidth / 2, top, fullWidth, 20).m_253136_();

        // Rows are 20 high and 24 apart, leaving a 4-pixel gap; 280 wide centred means x = centerX
        // - 140.
        this.showCompressButton = Button.m_253074_(getShowCompressLabel(), button -> {
            this.showCompressInRecipeBook = !this.showCompressInRecipeBook;
            button.m_93666_(getShowCompressLabel());
        }).m_252987_(centerX - fullWidth / 2, top + 24, fullWidth, 20).m_253136_();

        this.showDecompressButton = Button.m_253074_(getShowDecompressLabel(), button -> {
            this.showDecompressInRecipeBook = !this.showDecompressInRecipeBook;
            button.m_93666_(getShowDecompressLabel());
        }).m_252987_(centerX - fullWidth / 2, top + 48, fullWidth, 20).m_253136_();

        this.m_142416_(this.hideJeiButton);
        this.m_142416_(this.showCompressButton);
        this.m_142416_(this.showDecompressButton);
        // Done spans centerX-102 to centerX-2 and Cancel starts at centerX+2, leaving a centred
        // 4-pixel gap.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.saveAndClose())
                .m_252987_(centerX - 102, top + 90, 100, 20)
                .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_())
                .m_252987_(centerX + 2, top + 90, 100, 20)
                .m_253136_());
    }

    @Override
    public void m_7379_() {
        // With no f_96541_, nothing happens and the parent is not shown.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    /**
     * Writes all three values, saves the spec, and only then refreshes the recipe book and JEI, so
     * both read the new settings before the screen closes.
     */
    private void saveAndClose() {
        CompressionConfig.CLIENT.hideCompressedItemsInJEI.set(this.hideCompressedItemsInJei);
        CompressionConfig.CLIENT.showCompressInRecipeBook.set(this.showCompressInRecipeBook);
        CompressionConfig.CLIENT.showDecompressInRecipeBook.set(this.showDecompressInRecipeBook);
        CompressionConfig.CLIENT_SPEC.save();

        RecipeBookVisibility.refreshOpenRecipeBook();
        // The JEI plugin is only called when the "jei" mod is loaded.
        if (ModList.get().isLoaded("jei")) {
            CompressionJeiPlugin.refreshIngredientVisibility();
        }
        this.m_7379_();
    }

    private Component getHideJeiLabel() {
        return Component.m_237115_("universalcompression.config.general.hide_compressed_items_in_jei")
                .m_130946_(": ")
                .m_7220_(booleanText(this.hideCompressedItemsInJei));
    }

    private Component getShowCompressLabel() {
        return Component.m_237115_("universalcompression.config.general.show_compress_in_recipe_book")
                .m_130946_(": ")
                .m_7220_(booleanText(this.showCompressInRecipeBook));
    }

    private Component getShowDecompressLabel() {
        return Component.m_237115_("universalcompression.config.general.show_decompress_in_recipe_book")
                .m_130946_(": ")
                .m_7220_(booleanText(this.showDecompressInRecipeBook));
    }

    /**
     * Uses the "options.on" and "options.off" translation keys, giving labels like "<setting>:
     * On".
     */
    private static Component booleanText(boolean value) {
        return value ? Component.m_237115_("options.on") : Component.m_237115_("options.off");
    }
}
