// Stand-in for Minecraft's registry manager of a world (see README: stubs/).
package net.minecraft;

import java.util.Map;
import java.util.Optional;

/** A world's registries, by key. */
public class class_5455 {
    private final Map<class_5321<?>, Object> registries;

    /** @param registries the registries by their keys */
    public class_5455(Map<class_5321<?>, Object> registries) {
        this.registries = registries;
    }

    /** @return the registry under that key, if the world has it */
    @SuppressWarnings("unchecked")
    public <T> Optional<class_6880<T>> method_58561(class_5321<T> key) {
        return Optional.ofNullable((T) registries.get(key)).map(class_6880::new);
    }
}
