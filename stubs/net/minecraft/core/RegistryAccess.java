// Stand-in for Minecraft's RegistryAccess: handed through to recipes, holds nothing here.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
