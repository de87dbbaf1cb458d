// Stand-in for Minecraft's text renderer (see README: stubs/): a type only.
package net.minecraft;

/** Minecraft's text renderer. */
public class class_327 {
}
