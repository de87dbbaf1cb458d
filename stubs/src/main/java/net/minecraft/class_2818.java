// Stand-in for Minecraft's chunk (see README: stubs/): a type only.
package net.minecraft;

/** Minecraft's chunk. */
public class class_2818 {
}
