// Stand-in for Minecraft's F3 debug entry registry (see README: stubs/).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** The registered F3 debug entries. */
public final class class_11631 {
    /** The entries by id, in order of registration. */
    public static final Map<class_2960, class_11632> ENTRIES = new LinkedHashMap<>();

    private class_11631() {
    }

    /** Registers an entry. */
    public static void method_72763(class_2960 id, class_11632 entry) {
        ENTRIES.put(id, entry);
    }
}
