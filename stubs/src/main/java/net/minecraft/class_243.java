// Stand-in for Minecraft's 3D vector (see README: stubs/).
package net.minecraft;

/** A position. */
public class class_243 {
    /** x. */
    public final double field_1352;
    /** y. */
    public final double field_1351;
    /** z. */
    public final double field_1350;

    /** @param x x @param y y @param z z */
    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }
}
