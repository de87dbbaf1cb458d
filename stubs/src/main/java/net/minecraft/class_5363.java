// Stand-in for Minecraft's dimension (level stem) (see README: stubs/): a type only.
package net.minecraft;

/** Minecraft's dimension (level stem). */
public class class_5363 {
}
