// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public interface Recipe<T> {
    ItemStack getResultItem(RegistryAccess registries);

    List<Ingredient> getIngredients();
}
