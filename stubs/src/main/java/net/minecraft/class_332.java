// Stand-in for Minecraft's draw context (see README: stubs/): it keeps what is drawn, as text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** What a screen draws into. */
public class class_332 {
    /** What was drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    /** Fills a rectangle with a colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("[fill %08x]", color));
    }

    /** Draws a line of text. */
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(text);
    }

    /** Draws a tooltip. */
    public void method_51447(class_327 textRenderer, List<class_5481> lines, int x, int y) {
        lines.forEach(line -> drawn.add(line.text()));
    }
}
