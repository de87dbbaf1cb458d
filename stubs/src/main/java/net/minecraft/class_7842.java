// Stand-in for Minecraft's text label widget (see README: stubs/).
package net.minecraft;

/** A line of text on a screen. */
public class class_7842 extends class_339 {
    /** @param text its text */
    public class_7842(class_2561 text, class_327 textRenderer) {
        super(0, 0, 200, 9, text);
    }
}
