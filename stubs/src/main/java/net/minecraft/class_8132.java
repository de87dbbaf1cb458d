// Stand-in for Minecraft's three-part screen layout (see README: stubs/): the footer only.
package net.minecraft;

import java.util.function.Consumer;

/** Header, body and footer of a screen. */
public class class_8132 {
    private class_7845 footer;

    /**
     * @param widget the footer
     * @param positioner adjusts where it sits
     */
    public void method_48997(class_7845 widget, Consumer<class_7847> positioner) {
        footer = widget;
        positioner.accept(new class_7847());
    }

    /** @param height the footer's height; nothing is drawn, so it is not kept */
    public void method_48991(int height) {
    }

    /** @return the footer, or null */
    public class_7845 footer() {
        return footer;
    }
}
