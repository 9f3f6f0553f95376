// Stand-in for Minecraft's ShapelessRecipe: a result made from a list of ingredients.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements Recipe<Object> {
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(ItemStack result, List<Ingredient> ingredients) {
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override public ItemStack getResultItem(RegistryAccess registries) { return result; }
    @Override public List<Ingredient> getIngredients() { return ingredients; }
}
