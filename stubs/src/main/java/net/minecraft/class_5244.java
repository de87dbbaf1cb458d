// Stand-in for Minecraft's common screen texts (see README: stubs/).
package net.minecraft;

/** Texts that many screens show. */
public final class class_5244 {
    /** "Done". */
    public static final class_2561 field_24334 = class_2561.method_43470("Done");

    private class_5244() {
    }
}
