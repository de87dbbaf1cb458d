// Stand-in for Minecraft's client (see README: stubs/): the host program's state, no game loop.
package net.minecraft;

/** The game client. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player; null outside a world. */
    public class_746 field_1724;
    /** The world; null outside a world. */
    public class_1937 field_1687;
    /** The game renderer. */
    public final class_757 field_1773 = new class_757();
    /** The game's options. */
    public final class_315 field_1690 = new class_315();
    /** The open screen, or null. */
    public class_437 screen;

    /** @return the client */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Opens a screen: the old one is removed, the new one is set up.
     *
     * @param screen the screen, or null to close it
     */
    public void method_1507(class_437 screen) {
        if (this.screen != null) this.screen.method_25432();
        this.screen = screen;
        if (screen != null) screen.setUp(this);
    }
}
