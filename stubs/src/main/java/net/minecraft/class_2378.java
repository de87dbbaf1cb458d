// Stand-in for Minecraft's registry (see README: stubs/): only its keys.
package net.minecraft;

import java.util.Set;

/** A registry of the game's content. */
public class class_2378<T> {
    private final Set<class_5321<T>> keys;

    /** @param keys the keys it holds */
    public class_2378(Set<class_5321<T>> keys) {
        this.keys = keys;
    }

    /** @return its keys */
    public Set<class_5321<T>> method_42021() {
        return keys;
    }
}
