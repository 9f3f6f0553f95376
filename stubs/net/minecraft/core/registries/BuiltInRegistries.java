// Stand-in for Minecraft's BuiltInRegistries: the item registry, whose default is air.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.withDefaultNamespace("air"));

    static {
        Item bootstrap = Items.AIR; // the vanilla items are in the registry before anything reads it
    }

    private BuiltInRegistries() {}
}
