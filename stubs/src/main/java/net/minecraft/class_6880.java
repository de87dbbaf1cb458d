// Stand-in for Minecraft's registry entry (see README: stubs/).
package net.minecraft;

/** A value held by the registries. */
public record class_6880<T>(T comp_349) {
}
