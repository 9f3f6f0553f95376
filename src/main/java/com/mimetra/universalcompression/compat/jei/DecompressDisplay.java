package com.mimetra.universalcompression.compat.jei;

import net.minecraft.world.item.ItemStack;

/**
 * Data record for a decompression recipe display in JEI.
 *
 * @param input   1 input stack  (next tier compressed item)
 * @param output  result stack of 9 previous tier items
 */
public record DecompressDisplay(ItemStack input, ItemStack output) {}
