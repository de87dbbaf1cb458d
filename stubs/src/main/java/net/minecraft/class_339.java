// Stand-in for Minecraft's clickable widget (see README: stubs/).
package net.minecraft;

/** A widget on a screen. */
public abstract class class_339 {
    private final int x, y, width, height;
    private final class_2561 message;
    private boolean focused;

    /** @param message the text it shows */
    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** @return x */
    public int method_46426() {
        return x;
    }

    /** @return y */
    public int method_46427() {
        return y;
    }

    /** @return width */
    public int method_25368() {
        return width;
    }

    /** @return height */
    public int method_25364() {
        return height;
    }

    /** @param focused whether it has the focus */
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** @return whether it has the focus */
    public boolean method_25370() {
        return focused;
    }

    /** @return whether the mouse is over it; the stand-in has no mouse */
    public boolean method_49606() {
        return false;
    }

    /** Draws its text. */
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(null, message.getString(), x, y, -1);
    }
}
