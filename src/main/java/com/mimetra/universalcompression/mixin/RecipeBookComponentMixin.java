/*
 * Hooks the client recipe book so that collections removed by the visibility rules never reach the
 * displayed page. Only the argument of the page call changes; the component's own collection lists
 * are left as they were.
 */
package com.mimetra.universalcompression.mixin;

import com.mimetra.universalcompression.client.recipebook.RecipeBookVisibility;

import java.util.List;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The collections that the recipe book hands to its page pass through RecipeBookVisibility.
 */
@Mixin(RecipeBookComponent.class)
public abstract class RecipeBookComponentMixin {
    @ModifyArg(method = "updateCollections",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/recipebook/RecipeBookPage;updateCollections(Ljava/util/List;Z)V"),
            index = 0)
    private List<RecipeCollection> universalcompression$filterCollections(List<RecipeCollection> collections) {
        // index 0 is the List parameter of the targeted call, and its boolean argument passes
        // through untouched. ModTest shows the filter returning the very same list when both
        // recipe-book switches are on.
        return RecipeBookVisibility.filterCollections(collections);
    }
}
