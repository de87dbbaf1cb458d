// Stand-in for Minecraft's options screen (see README: stubs/).
package net.minecraft;

/** A screen that lists options, with a footer. */
public abstract class class_4667 extends class_437 {
    /** The screen to return to. */
    protected final class_437 field_21335;
    /** The option list; built when the screen is set up. */
    public class_353 field_51824;
    /** The layout, which holds the footer. */
    public final class_8132 field_49503 = new class_8132();

    /**
     * @param parent the screen to return to
     * @param options the game's options
     * @param title the title
     */
    public class_4667(class_437 parent, class_315 options, class_2561 title) {
        super(title);
        this.field_21335 = parent;
    }

    @Override
    public void setUp(class_310 client) {
        super.setUp(client);
        field_51824 = new class_353();
        method_60325();
        method_31387();
        method_48640();
    }

    /** Adds the options to the list. */
    protected abstract void method_60325();

    /** Adds the footer. */
    protected void method_31387() {
    }

    /** Places the widgets; nothing is drawn at a place here, so there is nothing to do. */
    protected void method_48640() {
    }

    /** Closes the screen and reopens the parent. */
    @Override
    public void method_25419() {
        field_22787.method_1507(field_21335);
    }
}
