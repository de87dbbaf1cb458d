/*
 * Lets the user enter a double, clamps it to optional bounds and reports it to a callback. On each
 * edit, onTextChanged parses and clamps the number and passes it on, but leaves the typed text as
 * it is. On focus loss, normalizeValue clamps the text itself, rewrites it in short form and
 * reports again, or blanks the field if it fails to parse. Both set the valid flag, which drives
 * the red frame in method_48579; while unfocused, that method shows label and value in place of
 * the text.
 */
package com.pelvatra.dhdimensionprofiles;

import java.util.function.DoubleConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class DoubleTextFieldWidget extends class_342 {

    private final class_327 textRenderer;
    private final DoubleConsumer onValueChanged;
    private final class_2561 label;
    /**
     * Null means no bound. The bounds are only stored, and the constructor normalizes before any
     * setter can run, so the initial value is never clamped.
     */
    private Double min = null;

    private Double max = null;

    private class_7919 tooltip;

    private boolean valid = true;

    public DoubleTextFieldWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 label, double initialValue, DoubleConsumer onValueChanged) {
        super(textRenderer, x, y, width, height, label);
        this.textRenderer = textRenderer;
        this.label = label;
        this.onValueChanged = onValueChanged;

        this.method_1852(Double.toString(initialValue));
        normalizeValue();

        // Registered after the initial normalization, so setting the starting text cannot reach
        // onTextChanged.
        method_1863(this::onTextChanged);
    }

    public DoubleTextFieldWidget setTooltip(class_2561 tooltip) {
        this.tooltip = class_7919.method_47407(tooltip);
        return this;
    }

    public DoubleTextFieldWidget setMin(Double min) {
        this.min = min;
        return this;
    }

    public DoubleTextFieldWidget setMax(Double max) {
        this.max = max;
        return this;
    }

    private void onTextChanged(String text) {
        try {
            // Clamping changes only the reported number: with max 10, typing 25 reports 10 while
            // the field still shows 25 until focus is lost. Empty or partial input such as "-"
            // throws, which marks the field invalid and reports nothing.
            double parsedValue = Double.parseDouble(text.trim());
            if (min != null && parsedValue < min) {
                parsedValue = min;
            }
            if (max != null && parsedValue > max) {
                parsedValue = max;
            }
            this.valid = true;
            onValueChanged.accept(parsedValue);
        } catch (NumberFormatException e) {
            this.valid = false;
        }
    }

    @Override
    public void method_25365(boolean focused) {
        // Read before super updates focus, so normalization runs only on a change from focused to
        // unfocused.
        boolean alreadyFocused = method_25370();
        super.method_25365(focused);
        if (alreadyFocused && !focused) { // Just lost focus
            normalizeValue();
        }
    }

    private void normalizeValue() {
        String text = method_1882().trim();
        try {
            double parsedValue = Double.parseDouble(text);
            if (min != null && parsedValue < min) {
                parsedValue = min;
            }
            if (max != null && parsedValue > max) {
                parsedValue = max;
            }
            // Whole values lose their decimal part, so 5.0 becomes "5" while 2.5 stays "2.5".
            String newText = parsedValue == (long)parsedValue ?
                    Long.toString((long)parsedValue) : Double.toString(parsedValue);
            this.method_1852(newText);
            this.valid = true;

            onValueChanged.accept(parsedValue);
        } catch (NumberFormatException e) {
            // Leave blank
            method_1852("");
            this.valid = false;
        }
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // A half-transparent red, drawn one pixel beyond each edge.
        if (!valid) context.method_25294(method_46426() - 1, method_46427() - 1, method_46426() + method_25368() + 1, method_46427() + method_25364() + 1, 0x80FF0000);

        String realText = method_1882();
        // The text is swapped out only for drawing, so the listener is taken off meanwhile.
        method_1863(null);
        // The base drawing gets empty text while unfocused, and the label line is drawn over it
        // afterwards.
        if (!this.method_25370()) {
            this.method_1852("");
        }
        super.method_48579(context, mouseX, mouseY, delta);
        if (!method_25370()) {
            // The real text is restored before the label line is built. That line is centred
            // vertically at (height - 8) / 2, which is 6 for a height of 20.
            method_1852(realText);
            String msg = label.getString() + ": " + realText;
            context.method_25303(textRenderer, msg, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, -1);
        }
        method_1863(this::onTextChanged);
        if (tooltip != null && method_49606()) {
            context.method_51447(this.textRenderer, this.tooltip.method_47405(class_310.method_1551()), mouseX, mouseY);
        }
    }

}
