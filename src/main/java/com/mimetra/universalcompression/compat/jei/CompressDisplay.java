package com.mimetra.universalcompression.compat.jei;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Data record for a compression recipe display in JEI.
 *
 * @param inputs  9 ingredient stacks (previous tier item)
 * @param output  1 result stack (next tier compressed item)
 */
public record CompressDisplay(List<ItemStack> inputs, ItemStack output) {}
