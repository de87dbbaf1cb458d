// Stand-in for Minecraft's grid layout (see README: stubs/).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Widgets in rows and columns. */
public class class_7845 {
    private final class_7847 positioner = new class_7847();
    private final List<class_339> children = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private int columns = 1;
    private int column;
    private int height;

    /** @return the positioner that every cell uses */
    public class_7847 method_46458() {
        return positioner;
    }

    /** @return an adder that fills rows of that many columns */
    public class_7939 method_47610(int columns) {
        this.columns = columns;
        return new class_7939();
    }

    /** Works out the grid's size. */
    public void method_48222() {
        height = rowHeights.stream().mapToInt(Integer::intValue).sum();
    }

    /** @return the grid's height */
    public int method_25364() {
        return height;
    }

    /** @return its widgets in order */
    public List<class_339> children() {
        return children;
    }

    /** Adds widgets row by row. */
    public class class_7939 {
        /** @return the widget, added over {@code span} columns */
        public <T extends class_339> T method_47613(T widget, int span) {
            if (rowHeights.isEmpty() || column + span > columns) {
                rowHeights.add(0);
                column = 0;
            }
            column += span;
            int last = rowHeights.size() - 1;
            rowHeights.set(last, Math.max(rowHeights.get(last), widget.method_25364() + positioner.top + positioner.bottom));
            children.add(widget);
            return widget;
        }
    }
}
