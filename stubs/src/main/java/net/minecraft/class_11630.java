// Stand-in for Minecraft's F3 debug lines (see README: stubs/).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The lines that F3 debug entries write. */
public class class_11630 {
    /** The lines, in order, each after the id of its section. */
    public final List<String> lines = new ArrayList<>();

    /** Adds a line to the section with that id. */
    public void method_72743(class_2960 section, String line) {
        lines.add("[" + section + "] " + line);
    }
}
