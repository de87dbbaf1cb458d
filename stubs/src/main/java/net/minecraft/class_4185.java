// Stand-in for Minecraft's button (see README: stubs/).
package net.minecraft;

import java.util.function.Consumer;

/** A button. */
public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 text, int width, Consumer<class_4185> onPress) {
        super(0, 0, width, 20, text);
        this.onPress = onPress;
    }

    /** @return a builder of a button with that text and action */
    public static class_7840 method_46430(class_2561 text, Consumer<class_4185> onPress) {
        return new class_7840(text, onPress);
    }

    /** Presses the button. */
    public void onPress() {
        onPress.accept(this);
    }

    /** Builds a button. */
    public static class class_7840 {
        private final class_2561 text;
        private final Consumer<class_4185> onPress;
        private int width = 150;

        private class_7840(class_2561 text, Consumer<class_4185> onPress) {
            this.text = text;
            this.onPress = onPress;
        }

        /** @return this, with the width set */
        public class_7840 method_46432(int width) {
            this.width = width;
            return this;
        }

        /** @return the button */
        public class_4185 method_46431() {
            return new class_4185(text, width, onPress);
        }
    }
}
