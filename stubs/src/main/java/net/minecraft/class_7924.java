// Stand-in for Minecraft's registry keys (see README: stubs/).
package net.minecraft;

/** The keys of the game's registries. */
public final class class_7924 {
    /** The dimension registry. */
    public static final class_5321<class_2378<class_5363>> field_41224 =
            new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", "dimension"));

    private class_7924() {
    }
}
