// Stand-in for Minecraft's resource identifier (see README: stubs/).
package net.minecraft;

/** An id such as {@code minecraft:overworld}. */
public record class_2960(String namespace, String path) {
    /** @return the id in the given namespace */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** @return the id that {@code "ns:path"} names; without a namespace, {@code minecraft} */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
