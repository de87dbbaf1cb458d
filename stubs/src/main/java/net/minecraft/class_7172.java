// Stand-in for Minecraft's option (see README: stubs/).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** An option that cycles through its values; a change is handed to its callback at once. */
public final class class_7172<T> {
    private final String key;
    private final BiFunction<class_2561, T, class_2561> valueText;
    private final List<T> values;
    private final Consumer<T> onChange;
    private T value;

    /**
     * @param key the option's name, as a translation key
     * @param tooltip the tooltip for a value
     * @param valueText the text of a value
     * @param callbacks the values it takes
     * @param initial its value
     * @param onChange gets each new value
     */
    public class_7172(String key, Function<T, class_7919> tooltip, BiFunction<class_2561, T, class_2561> valueText,
                      class_7173<T> callbacks, T initial, Consumer<T> onChange) {
        this.key = key;
        this.valueText = valueText;
        this.values = callbacks.values();
        this.value = initial;
        this.onChange = onChange;
    }

    /** @return an ON/OFF option */
    public static class_7172<Boolean> method_41750(String key, Function<Boolean, class_7919> tooltip, boolean initial,
                                                   Consumer<Boolean> onChange) {
        return new class_7172<>(key, tooltip, (text, value) -> class_2561.method_43470(value ? "ON" : "OFF"),
                new class_7173<>(List.of(false, true), Codec.STRING.xmap(Boolean::valueOf, String::valueOf)), initial, onChange);
    }

    /** @return a tooltip that is the same for every value */
    public static <T> Function<T, class_7919> method_42717(class_2561 text) {
        return value -> class_7919.method_47407(text);
    }

    /** @return the option as its button reads: name and value */
    public String text() {
        class_2561 name = class_2561.method_43471(key);
        return name.getString() + ": " + valueText.apply(name, value).getString();
    }

    /** Moves to the next value, as a click on its button does. */
    public void cycle() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        onChange.accept(value);
    }

    /** The values an option takes, and how they are saved. */
    public record class_7173<T>(List<T> values, Codec<T> codec) {
    }
}
