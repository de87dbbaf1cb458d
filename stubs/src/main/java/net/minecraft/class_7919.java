// Stand-in for Minecraft's tooltip (see README: stubs/).
package net.minecraft;

import java.util.List;

/** A tooltip. */
public record class_7919(class_2561 message) {
    /** @return a tooltip with that text */
    public static class_7919 method_47407(class_2561 message) {
        return new class_7919(message);
    }

    /** @return its lines, ready to draw */
    public List<class_5481> method_47405(class_310 client) {
        return List.of(new class_5481(message.getString()));
    }
}
