// Stand-in for Minecraft's CycleButton: shows its value; a click moves to the next one and reports it.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Builder<T> kind;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> kind, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.index = Math.max(0, kind.values.indexOf(kind.initialValue));
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) { return new Builder<>(valueStringifier); }
    public T getValue() { return kind.values.get(index); }

    @Override
    public void onClick(double mouseX, double mouseY) {
        index = (index + 1) % kind.values.size();
        updateMessage();
        onValueChange.onValueChange(this, getValue());
    }

    private void updateMessage() {
        setMessage(kind.valueStringifier.apply(getValue()));
    }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = List.of();
        private T initialValue;

        Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        /**
         * This does nothing here because the message is always just the value, while Minecraft
         * shows name: value unless this is called.
         */
        public Builder<T> displayOnlyValue() { return this; }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
