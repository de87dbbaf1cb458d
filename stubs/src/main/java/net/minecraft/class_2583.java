// Stand-in for Minecraft's text style (see README: stubs/): bold only.
package net.minecraft;

/** How a text is drawn. */
public record class_2583(boolean bold) {
    /** @return this style, bold or not */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(bold);
    }
}
