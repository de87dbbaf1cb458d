// Stand-in for Minecraft's dimension type (see README: stubs/): a type only.
package net.minecraft;

/** Minecraft's dimension type. */
public class class_2874 {
}
