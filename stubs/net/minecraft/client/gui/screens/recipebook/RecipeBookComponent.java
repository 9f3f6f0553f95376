// Stand-in for Minecraft's RecipeBookComponent: the target of this mod's recipe book mixin.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent {}
