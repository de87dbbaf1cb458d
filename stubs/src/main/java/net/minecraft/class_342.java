// Stand-in for Minecraft's text field (see README: stubs/).
package net.minecraft;

import java.util.function.Consumer;

/** A field that the player types text into. */
public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener;

    /** @param label the field's name */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
    }

    /** @param text the new text, handed to the change listener */
    public void method_1852(String text) {
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    /** @param listener gets the text at each change */
    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /** @return the text */
    public String method_1882() {
        return text;
    }

    /** Draws the text. */
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!text.isEmpty()) context.method_25303(null, text, method_46426() + 4, method_46427() + 6, -1);
    }
}
