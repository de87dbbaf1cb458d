// Stand-in for Minecraft's game options (see README: stubs/): the controls only.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The game's options. */
public class class_315 {
    /** Every key binding known to the game's controls. */
    public final List<class_304> keyBindings = new ArrayList<>();
}
