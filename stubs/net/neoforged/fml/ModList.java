// Stand-in for FML's ModList: the mods the host has loaded.
package net.neoforged.fml;

import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private Set<String> loaded = Set.of();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** Host side: names the loaded mods. */
    public void setLoaded(String... modIds) { loaded = Set.of(modIds); }
}
