// Stand-in for NeoForge's ConfigurationScreen: a button per config of a mod, opening a section screen of its entries.
package net.neoforged.neoforge.client.gui;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.*;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;
    private final TetraFunction<ConfigurationScreen, ModConfig.Type, ModConfig, Component, Screen> sectionScreen;

    public ConfigurationScreen(ModContainer mod, Screen parent, TetraFunction<ConfigurationScreen, ModConfig.Type, ModConfig, Component, Screen> sectionScreen) {
        super(Component.translatable("neoforge.configuration.uitext.title", mod.getModId()));
        this.mod = mod;
        this.parent = parent;
        this.sectionScreen = sectionScreen;
    }

    @Override
    protected void init() {
        int y = 0;
        for (ModConfig config : mod.getConfigs()) {
            Component name = Component.literal(config.getFileName());
            addRenderableWidget(Button.builder(name, b -> minecraft.setScreen(sectionScreen.apply(this, config.getType(), config, name)))
                    .bounds(width / 2 - 100, y += 24, 200, 20).build());
        }
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(width / 2 - 100, height - 26, 200, 20).build());
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }

    public interface TetraFunction<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public static class UndoManager {
        private final Deque<Runnable> undoSteps = new ArrayDeque<>();

        public <T> void add(Consumer<T> doer, T newValue, Consumer<T> undoer, T oldValue) {
            doer.accept(newValue);
            undoSteps.push(() -> undoer.accept(oldValue));
        }

        public void undo() { if (!undoSteps.isEmpty()) undoSteps.pop().run(); }
    }

    public static class ConfigurationSectionScreen extends Screen {
        public record Context(String modId, ModConfig modConfig) {}
        public record Element(Component name, Component tooltip, AbstractWidget widget, boolean undoable) {}

        protected final Context context;
        protected final Map<String, ConfigurationSectionScreen> sectionCache = new HashMap<>();
        protected final UndoManager undoManager = new UndoManager();
        protected boolean changed;
        private final Screen parent;
        private final Map<String, Object> valueSpecs;
        private final Set<? extends UnmodifiableConfig.Entry> entries;
        private final List<Element> elements = new ArrayList<>();

        public ConfigurationSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) {
            this(new Context(modConfig.getModId(), modConfig), parent, modConfig.getSpec().getSpec().valueMap(), null,
                    modConfig.getSpec().getValues().entrySet(), title);
            rebuild();
        }

        public ConfigurationSectionScreen(Context context, Screen parent, Map<String, Object> valueSpecs, String key,
                                          Set<? extends UnmodifiableConfig.Entry> entries, Component title) {
            super(title);
            this.context = context;
            this.parent = parent;
            this.valueSpecs = valueSpecs;
            this.entries = entries;
        }

        @SuppressWarnings("unchecked")
        public ConfigurationSectionScreen rebuild() {
            elements.clear();
            for (UnmodifiableConfig.Entry entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue(), spec = valueSpecs.get(key);
                Element element = null;
                if (value instanceof UnmodifiableConfig section) {
                    element = createSection(key, (UnmodifiableConfig) spec, section);
                } else if (spec instanceof ModConfigSpec.ListValueSpec listSpec) {
                    element = createList(key, listSpec, (ModConfigSpec.ConfigValue<List<Object>>) value);
                } else if (value instanceof ModConfigSpec.BooleanValue bool) {
                    element = createBooleanValue(key, (ModConfigSpec.ValueSpec) spec, bool::getRaw, bool::set);
                }
                // Values of other kinds, such as numbers, enums and strings, get no element in
                // this stub, while NeoForge builds a widget for each of them.
                if (element != null) elements.add(element);
            }
            return this;
        }

        protected Element createBooleanValue(String key, ModConfigSpec.ValueSpec spec, Supplier<Boolean> source, Consumer<Boolean> target) {
            Consumer<Boolean> apply = v -> { target.accept(v); onChanged(key); };
            CycleButton<Boolean> button = CycleButton.<Boolean>builder(v -> v ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF)
                    .withValues(true, false).displayOnlyValue().withInitialValue(source.get())
                    .create(0, 0, 150, 20, getTranslationComponent(key), (b, v) -> undoManager.add(apply, v, apply, source.get()));
            return new Element(getTranslationComponent(key), getTooltipComponent(key, null), button, true);
        }

        protected <T> Element createList(String key, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> list) {
            Component title = getTranslationComponent(key);
            // The button opens an empty screen in this stub, while NeoForge opens a screen for
            // editing the list's entries.
            Button edit = Button.builder(Component.translatable("neoforge.configuration.uitext.edit"), b -> minecraft.setScreen(new Screen(title) {})).build();
            return new Element(title, getTooltipComponent(key, null), edit, false);
        }

        /**
         * This is always null here, so rebuild leaves nested sections out, while NeoForge gives
         * them a button that opens a section screen.
         */
        protected Element createSection(String key, UnmodifiableConfig subconfig, UnmodifiableConfig subsection) { return null; }

        protected void onChanged(String key) { changed = true; }

        protected String getTranslationKey(String key) {
            if (valueSpecs.get(key) instanceof ModConfigSpec.ValueSpec spec && spec.getTranslationKey() != null) return spec.getTranslationKey();
            return context.modId() + ".configuration." + key;
        }

        protected MutableComponent getTranslationComponent(String key) { return Component.translatable(getTranslationKey(key)); }

        protected Component getTooltipComponent(String key, ModConfigSpec.Range<?> range) {
            // The range is ignored in this stub, while NeoForge adds its bounds to the tooltip.
            return Component.translatable(getTranslationKey(key) + ".tooltip");
        }

        @Override
        protected void init() {
            int y = 0;
            for (Element element : elements) {
                element.widget().setX(width / 2 + 10);
                element.widget().setY(y += 24);
                addRenderableWidget(element.widget());
            }
            addRenderableWidget(Button.builder(Component.translatable("neoforge.configuration.uitext.undo"), b -> undoManager.undo())
                    .bounds(width / 2 - 100, height - 50, 200, 20).build());
            addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(width / 2 - 100, height - 26, 200, 20).build());
        }

        /** After a change, a nested section marks its parent changed and the top one saves the config. */
        @Override
        public void onClose() {
            if (changed && parent instanceof ConfigurationSectionScreen section) section.changed = true;
            else if (changed) context.modConfig().getSpec().save();
            minecraft.setScreen(parent);
        }
    }
}
