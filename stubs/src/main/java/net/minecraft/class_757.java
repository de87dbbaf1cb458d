// Stand-in for Minecraft's game renderer (see README: stubs/): renders nothing, holds the camera.
package net.minecraft;

/** The game renderer. */
public class class_757 {
    private final class_4184 camera = new class_4184();

    /** @return the camera */
    public class_4184 method_19418() {
        return camera;
    }
}
