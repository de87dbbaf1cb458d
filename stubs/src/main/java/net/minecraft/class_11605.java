// Stand-in for Minecraft's F3 debug entry category (see README: stubs/).
package net.minecraft;

/** A category of F3 debug entries. */
public record class_11605(class_2561 label, float sortKey) {
}
