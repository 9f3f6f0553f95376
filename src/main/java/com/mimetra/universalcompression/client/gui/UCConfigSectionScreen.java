/*
 * Replaces NeoForge's stock config section screen so that the four blacklist lists each show an
 * on/off switch beside their edit button, in one row. The four matching enable booleans get no row
 * of their own, so each switch appears only beside its list. Switch clicks go through the screen's
 * undo manager and are reported under the boolean's key, not the list's key. Subsections also open
 * as this class, so nested sections get the same pairing.
 */
package com.mimetra.universalcompression.client.gui;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.mimetra.universalcompression.config.CompressionConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public class UCConfigSectionScreen extends ConfigurationScreen.ConfigurationSectionScreen {

    /**
     * Translation key for a section button's label; the section's translated name is passed in as
     * its argument.
     */
    private static final String NF_SECTION = "neoforge.configuration.uitext.section";
    /**
     * These are the boolean keys that get no row of their own; getToggleForList and
     * getToggleKeyFor must map the same four names to their lists.
     */
    private static final Set<String> ENABLE_KEYS = Set.of(
            "enable_ns_exact", "enable_ns_contains", "enable_ns_starts", "enable_path_contains"
    );

    public UCConfigSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) {
        super(parent, type, modConfig, title);
    }

    /**
     * Used by createSection to build nested screens that share the parent's context.
     */
    public UCConfigSectionScreen(Context context, Screen parent,
                                 Map<String, Object> valueSpecs,
                                 String sectionTranslationPrefix,
                                 Set<? extends UnmodifiableConfig.Entry> entries,
                                 Component title) {
        super(context, parent, valueSpecs, sectionTranslationPrefix, entries, title);
    }

    @Override
    protected @Nullable Element createBooleanValue(
            String nameKey, ModConfigSpec.ValueSpec spec,
            Supplier<Boolean> getter, Consumer<Boolean> setter) {

        // Returning null here means the stock screen builds no row for these four booleans.
        if (ENABLE_KEYS.contains(nameKey)) return null;

        return super.createBooleanValue(nameKey, spec, getter, setter);
    }

    @Override
    protected <T> @Nullable Element createList(
            String nameKey, ModConfigSpec.ListValueSpec spec,
            ModConfigSpec.ConfigValue<List<T>> list) {

        // Lists that have no paired switch, and any other list key, fall back to the stock list
        // row.
        ModConfigSpec.BooleanValue toggle = getToggleForList(nameKey);

        if (toggle == null) {
            return super.createList(nameKey, spec, list);
        }

        // Changes are reported under the boolean's key, so the change is tracked for the boolean
        // value.
        final String toggleKey = getToggleKeyFor(nameKey);
        // The width and height given here are placeholders; TwoButtonWidget.layout resets the
        // width and position when the row is placed.
        CycleButton<Boolean> toggleBtn = CycleButton.<Boolean>builder(v -> v ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF)
                .withValues(Boolean.TRUE, Boolean.FALSE)
                .displayOnlyValue()
                .withInitialValue(toggle.getRaw())
                .create(0, 0, 80, 20, Component.empty(), (btn, newVal) -> {
                    // The stored value is read before either action calls toggle.set, so it still
                    // holds the value from before this click.
                    boolean old = toggle.getRaw();
                    // The forward and undo actions have the same body and differ only in the value
                    // they get: newVal going forward, old when undone.
                    undoManager.add(
                            v -> { toggle.set(v); onChanged(toggleKey); },
                            newVal,
                            v -> { toggle.set(v); onChanged(toggleKey); },
                            old
                    );
                });

        Element listElem = super.createList(nameKey, spec, list);
        // If the stock code builds no list row, the switch is dropped as well and the entry shows
        // nothing.
        if (listElem == null) return null;

        // Only the widget of the stock row is reused; its label and tooltip are rebuilt below from
        // the list's own key.
        final AbstractWidget editBtn = listElem.widget();

        return new Element(
                getTranslationComponent(nameKey),
                getTooltipComponent(nameKey, null),
                new TwoButtonWidget(toggleBtn, editBtn),
                true
        );
    }

    @Override
    protected Element createSection(String nameKey,
                                    UnmodifiableConfig subconfig,
                                    UnmodifiableConfig subsection) {
        final Component label   = Component.translatable(NF_SECTION, getTranslationComponent(nameKey));
        final Component tooltip = getTooltipComponent(nameKey, null);

        // The sub-screen is built and rebuilt once per nameKey and then taken from sectionCache,
        // so reopening a section brings back the same screen and its pending edits.
        final Button sectionBtn = Button
                .builder(label, b -> minecraft.setScreen(sectionCache.computeIfAbsent(nameKey,
                        k -> new UCConfigSectionScreen(context, this, subconfig.valueMap(),
                                nameKey, subsection.entrySet(),
                                Component.translatable(getTranslationKey(nameKey)))
                                .rebuild())))
                .tooltip(Tooltip.create(tooltip))
                .width(150).build();

        return new Element(label, tooltip, sectionBtn, false);
    }

    /**
     * Maps each blacklist list to its enable switch in the common config; any other key yields
     * null, which createList treats as "no switch".
     */
    private static @Nullable ModConfigSpec.BooleanValue getToggleForList(String listKey) {
        return switch (listKey) {
            case "blacklist_namespaces_exact"     -> CompressionConfig.COMMON.enableNsExact;
            case "blacklist_namespaces_contains"  -> CompressionConfig.COMMON.enableNsContains;
            case "blacklist_namespaces_starts"    -> CompressionConfig.COMMON.enableNsStarts;
            case "blacklist_paths_contains"       -> CompressionConfig.COMMON.enablePathContains;
            default                               -> null;
        };
    }

    /**
     * Only called after getToggleForList has matched, so the fallback to listKey is not reached
     * from createList.
     */
    private static String getToggleKeyFor(String listKey) {
        return switch (listKey) {
            case "blacklist_namespaces_exact"     -> "enable_ns_exact";
            case "blacklist_namespaces_contains"  -> "enable_ns_contains";
            case "blacklist_namespaces_starts"    -> "enable_ns_starts";
            case "blacklist_paths_contains"       -> "enable_path_contains";
            default                               -> listKey;
        };
    }
    
    /**
     * A single row widget at 150×20 that draws and positions two child widgets and passes input on
     * to them.
     */
    private static final class TwoButtonWidget extends AbstractWidget {
        private static final int GAP = 4;
        private final CycleButton<Boolean> toggleBtn;
        private final AbstractWidget editBtn;

        TwoButtonWidget(CycleButton<Boolean> toggle, AbstractWidget edit) {
            super(0, 0, 150, 20, CommonComponents.EMPTY);
            this.toggleBtn = toggle;
            this.editBtn   = edit;
            layout();
        }

        private void layout() {
            // With the width of 150: (150 − 4) × 2 / 5 = 58 for the switch, then 150 − 58 − 4 = 88
            // for the edit button, which starts at x + 62.
            int toggleW = (this.width - GAP) * 2 / 5;
            int editW   = this.width - toggleW - GAP;
            toggleBtn.setWidth(toggleW);
            editBtn.setWidth(editW);
            toggleBtn.setX(this.getX());
            toggleBtn.setY(this.getY());
            editBtn.setX(this.getX() + toggleW + GAP);
            editBtn.setY(this.getY());
        }

        /**
         * The list positions rows by calling setX and setY, so the children are moved again on
         * every call.
         */
        @Override public void setX(int x) { super.setX(x); layout(); }
        @Override public void setY(int y) { super.setY(y); layout(); }

        @Override
        protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
            toggleBtn.render(g, mx, my, pt);
            editBtn.render(g, mx, my, pt);
        }

        @Override
        public boolean mouseClicked(double mx, double my, int button) {
            // The switch is tried first; the edit button only sees the click if the switch did not
            // use it.
            return toggleBtn.mouseClicked(mx, my, button) || editBtn.mouseClicked(mx, my, button);
        }

        @Override
        public void mouseMoved(double mx, double my) {
            toggleBtn.mouseMoved(mx, my);
            editBtn.mouseMoved(mx, my);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput out) {
            // Only the switch is narrated; the edit button adds nothing to narration.
            toggleBtn.updateNarration(out);
        }
    }
}
