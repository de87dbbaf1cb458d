// Stand-in for Minecraft's text ready to draw (see README: stubs/).
package net.minecraft;

/** A line of text, ready to draw. */
public record class_5481(String text) {
}
