package com.mimetra.universalcompression.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The COMMON config. Each blacklist applies only while its enable switch is on.
 */
public final class CompressionConfig {
    public static final Common COMMON;
    public static final ModConfigSpec COMMON_SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    private CompressionConfig() {}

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
            builder.push("general");
            hideCompressedItemsInJEI = define(builder, "general.hide_compressed_items_in_jei", "Hide the compressed items in JEI.");
            showCompressInRecipeBook = define(builder, "general.show_compress_in_recipe_book", "Show compress recipes in the recipe book.");
            showDecompressInRecipeBook = define(builder, "general.show_decompress_in_recipe_book", "Show decompress recipes in the recipe book.");
            builder.pop().push("blacklist");
            enableNsExact = define(builder, "blacklist.enable_ns_exact", "Skip namespaces equal to an entry.");
            blacklistNamespacesExact = list(builder, "blacklist_namespaces_exact");
            enableNsContains = define(builder, "blacklist.enable_ns_contains", "Skip namespaces containing an entry.");
            blacklistNamespacesContains = list(builder, "blacklist_namespaces_contains");
            enableNsStarts = define(builder, "blacklist.enable_ns_starts", "Skip namespaces starting with an entry.");
            blacklistNamespacesStarts = list(builder, "blacklist_namespaces_starts");
            enablePathContains = define(builder, "blacklist.enable_path_contains", "Skip item paths containing an entry.");
            blacklistPathsContains = list(builder, "blacklist_paths_contains");
            builder.pop();
        }

        /** A switch, on by default; key is "section.name". */
        private static ModConfigSpec.BooleanValue define(ModConfigSpec.Builder builder, String key, String comment) {
            return builder.comment(comment).translation("universalcompression.config." + key)
                    .define(key.substring(key.indexOf('.') + 1), true);
        }

        private static ModConfigSpec.ConfigValue<List<? extends String>> list(ModConfigSpec.Builder builder, String name) {
            return builder.translation("universalcompression.config.blacklist." + name)
                    .defineListAllowEmpty(name, List.of(), () -> "", entry -> entry instanceof String);
        }
    }
}
