// Stand-in for Minecraft's RecipeBookComponent: the target of the recipe book mixin.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent {}
