/*
 * Builds the mod's COMMON config spec. A general table holds three switches for JEI hiding and
 * recipe-book visibility; a blacklist table pairs each of four string lists with an enable switch.
 * Every switch defaults to true and every list to empty. Each translation key is
 * universalcompression.config. followed by the entry's section and name. The spec and its Common
 * holder are created together in a static initializer, so the values exist as soon as the class
 * loads but hold the file's contents only after the config is loaded.
 */
package com.mimetra.universalcompression.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The COMMON config. Each blacklist applies only while its enable switch is on. */
public final class CompressionConfig {
    public static final Common COMMON;
    public static final ModConfigSpec COMMON_SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Common must be built before build(), because its constructor defines every entry on this
        // builder; build() then fixes the spec to those entries.
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    private CompressionConfig() {}

    /**
     * Holds the live config values; callers read them with get() and change them with set(), as
     * RegistryHandler and the tests do.
     */
    public static final class Common {
        public final ModConfigSpec.BooleanValue hideCompressedItemsInJEI;
        public final ModConfigSpec.BooleanValue showCompressInRecipeBook;
        public final ModConfigSpec.BooleanValue showDecompressInRecipeBook;

        public final ModConfigSpec.BooleanValue enableNsExact;
        public final ModConfigSpec.ConfigValue<List<? extends String>> blacklistNamespacesExact;
        public final ModConfigSpec.BooleanValue enableNsContains;
        public final ModConfigSpec.ConfigValue<List<? extends String>> blacklistNamespacesContains;
        public final ModConfigSpec.BooleanValue enableNsStarts;
        public final ModConfigSpec.ConfigValue<List<? extends String>> blacklistNamespacesStarts;
        public final ModConfigSpec.BooleanValue enablePathContains;
        public final ModConfigSpec.ConfigValue<List<? extends String>> blacklistPathsContains;

        Common(ModConfigSpec.Builder builder) {
            // push and pop open and close TOML tables, so the first three entries live under
            // [general] and the rest under [blacklist], the table the tests write.
            builder.push("general");
            hideCompressedItemsInJEI = define(builder, "general.hide_compressed_items_in_jei");
            showCompressInRecipeBook = define(builder, "general.show_compress_in_recipe_book");
            showDecompressInRecipeBook = define(builder, "general.show_decompress_in_recipe_book");
            // pop returns the builder, so the next table is pushed in the same chain.
            builder.pop().push("blacklist");
            enableNsExact = define(builder, "blacklist.enable_ns_exact");
            // List names are passed without a section prefix; list() adds "blacklist." to the
            // translation key itself.
            blacklistNamespacesExact = list(builder, "blacklist_namespaces_exact");
            enableNsContains = define(builder, "blacklist.enable_ns_contains");
            blacklistNamespacesContains = list(builder, "blacklist_namespaces_contains");
            enableNsStarts = define(builder, "blacklist.enable_ns_starts");
            blacklistNamespacesStarts = list(builder, "blacklist_namespaces_starts");
            enablePathContains = define(builder, "blacklist.enable_path_contains");
            blacklistPathsContains = list(builder, "blacklist_paths_contains");
            builder.pop();
        }

        /** A switch, on by default; key is "section.name". */
        private static ModConfigSpec.BooleanValue define(ModConfigSpec.Builder builder, String key) {
            // The translation key uses the whole key, while the entry name drops everything up to
            // the first dot. For example, "general.show_compress_in_recipe_book" gives key
            // universalcompression.config.general.show_compress_in_recipe_book and entry
            // show_compress_in_recipe_book. A key without a dot gives indexOf -1, so the whole key
            // is used as the name.
            return builder.translation("universalcompression.config." + key)
                    .define(key.substring(key.indexOf('.') + 1), true);
        }

        private static ModConfigSpec.ConfigValue<List<? extends String>> list(ModConfigSpec.Builder builder, String name) {
            // An empty list is both allowed and the default; the supplier seeds each new element
            // that a config editor adds, and only String elements pass validation.
            return builder.translation("universalcompression.config.blacklist." + name)
                    .defineListAllowEmpty(name, List.of(), () -> "", entry -> entry instanceof String);
        }
    }
}
