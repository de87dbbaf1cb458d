// Stand-in for Minecraft's screen (see README: stubs/): no drawing of its own.
package net.minecraft;

/** A screen. */
public class class_437 {
    private final class_2561 title;
    /** The client, once the screen is set up. */
    protected class_310 field_22787;
    /** The text renderer, once the screen is set up. */
    protected class_327 field_22793;

    /** @param title the screen's title */
    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** @return the screen's title */
    public class_2561 title() {
        return title;
    }

    /**
     * Sets the screen up when it is opened; the client calls it.
     *
     * @param client the client
     */
    public void setUp(class_310 client) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
    }

    /** Closes the screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Called when the screen is replaced or closed. */
    public void method_25432() {
    }
}
