// Stand-in for Minecraft's registry key (see README: stubs/).
package net.minecraft;

/** The key of an entry in a registry: the registry's id and the entry's. */
public record class_5321<T>(class_2960 registry, class_2960 id) {
    /** @return the key of the entry {@code id} in the given registry */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.id, id);
    }

    /** @return the entry's id */
    public class_2960 method_29177() {
        return id;
    }
}
