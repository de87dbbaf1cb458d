// Stand-in for Minecraft's camera (see README: stubs/).
package net.minecraft;

/** The camera: only its position. */
public class class_4184 {
    /** Where the camera is; the host moves it. */
    public class_243 position = new class_243(0, 64, 0);

    /** @return where the camera is */
    public class_243 method_19326() {
        return position;
    }
}
