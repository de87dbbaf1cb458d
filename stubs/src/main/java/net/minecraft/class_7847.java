// Stand-in for Minecraft's layout positioner (see README: stubs/): margins only.
package net.minecraft;

/** Where a widget sits in a layout. */
public class class_7847 {
    /** The margins. */
    public int left, top, right, bottom;

    /** @return this, with the margins set */
    public class_7847 method_46466(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }
}
