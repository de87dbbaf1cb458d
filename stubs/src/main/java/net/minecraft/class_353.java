// Stand-in for Minecraft's option list widget (see README: stubs/).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The rows of an options screen. */
public class class_353 {
    /** Its rows in order: options ({@link class_7172}) and widgets ({@link class_339}). */
    public final List<Object> rows = new ArrayList<>();

    /** @param option added as a row */
    public void method_20406(class_7172<?> option) {
        rows.add(option);
    }

    /**
     * @param first added as a row
     * @param second beside it, or null
     */
    public void method_20407(class_339 first, class_339 second) {
        rows.add(first);
        if (second != null) rows.add(second);
    }
}
