// Stand-in for Minecraft's client player (see README: stubs/): a position and the action bar.
package net.minecraft;

/** The player of this client. */
public class class_746 {
    /** Position; the host moves it. */
    public double x, y = 64, z;
    /** The last action-bar message, as the player reads it. */
    public String actionBar;

    /** @return x */
    public double method_23317() {
        return x;
    }

    /** @return y */
    public double method_23318() {
        return y;
    }

    /** @return z */
    public double method_23321() {
        return z;
    }

    /**
     * Shows a message on the action bar, the only place the stand-in shows one.
     *
     * @param message the message
     * @param overlay true for the action bar
     */
    public void method_7353(class_2561 message, boolean overlay) {
        actionBar = message.getString();
        System.out.println("[action bar] " + actionBar);
    }
}
