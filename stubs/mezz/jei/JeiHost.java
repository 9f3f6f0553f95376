// Stand-in for JEI's own side: calls a plug-in as JEI does and keeps what it registers and shows.
package mezz.jei;

import java.util.*;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class JeiHost implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiRuntime, IIngredientManager, IJeiHelpers, IGuiHelper {
    public record Drawable(ItemStack stack) implements IDrawable {}

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            stacks.add(itemStack);
            return this;
        }
    }

    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<?>> recipes = new HashMap<>();
    public final List<ItemStack> ingredients = new ArrayList<>();

    public JeiHost(IModPlugin plugin) {
        for (Item item : BuiltInRegistries.ITEM) {
            if (item != Items.AIR) ingredients.add(new ItemStack(item));
        }
        // Only these three plug-in calls are made, in this order; JEI also calls the plug-in's
        // other registration hooks.
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.onRuntimeAvailable(this);
    }

    /** Lays a recipe out through its category, as JEI does. */
    @SuppressWarnings("unchecked")
    public <T> List<Slot> layout(RecipeType<T> type, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeCategory<T> category = (IRecipeCategory<T>) categories.stream().filter(c -> c.getRecipeType() == type).findFirst().orElseThrow();
        category.setRecipe((role, x, y) -> {
            slots.add(new Slot(role, x, y, new ArrayList<>()));
            return slots.get(slots.size() - 1);
        }, recipe, new IFocusGroup() {});
        return slots;
    }

    @Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }
    /**
     * Width and height are ignored and the drawable holds no stack, whereas JEI's blank drawable
     * has the requested size.
     */
    @Override public IDrawable createBlankDrawable(int width, int height) { return new Drawable(null); }
    @Override public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable(stack); }
    /**
     * Replaces any recipes already added for the type, where JEI adds to them.
     */
    @Override public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) { recipes.put(recipeType, added); }
    @Override public IIngredientManager getIngredientManager() { return this; }

    @Override
    public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> added) {
        added.forEach(stack -> ingredients.add((ItemStack) stack));
    }

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> removed) {
        ingredients.removeIf(shown -> removed.stream().anyMatch(r -> ((ItemStack) r).getItem() == shown.getItem()));
    }
}
