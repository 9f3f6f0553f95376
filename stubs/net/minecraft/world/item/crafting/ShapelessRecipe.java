// Stand-in for Minecraft's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(ItemStack result, List<Ingredient> getIngredients) implements Recipe<Object> {
    @Override
    public ItemStack getResultItem(RegistryAccess registries) { return result; }
}
