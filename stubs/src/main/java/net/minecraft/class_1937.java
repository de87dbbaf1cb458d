// Stand-in for Minecraft's world (see README: stubs/): its dimension and registries, no simulation.
package net.minecraft;

/** A world in one dimension. */
public class class_1937 {
    /** The overworld. */
    public static final class_5321<class_1937> field_25179 = key("overworld");
    /** The nether. */
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    /** The end. */
    public static final class_5321<class_1937> field_25181 = key("the_end");

    private final class_5321<class_1937> dimension;
    private final class_5455 registries;

    /**
     * @param dimension the world's dimension
     * @param registries the world's registries
     */
    public class_1937(class_5321<class_1937> dimension, class_5455 registries) {
        this.dimension = dimension;
        this.registries = registries;
    }

    private static class_5321<class_1937> key(String path) {
        return new class_5321<>(class_7924.field_41224.id(), class_2960.method_60655("minecraft", path));
    }

    /** @return the world's dimension */
    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    /** @return the world's registries */
    public class_5455 method_30349() {
        return registries;
    }
}
