// Stand-in for Minecraft's key binding (see README: stubs/).
package net.minecraft;

/** A key binding of the game's controls. */
public class class_304 {
    private final String translationKey;
    private final class_11900 category;
    private int timesPressed;

    /**
     * @param translationKey the binding's name, as a translation key
     * @param code the default key; -1 for none
     * @param category its category
     */
    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.category = category;
    }

    /** @return true once for each press not yet handled */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** One press of the bound key; the host calls it. */
    public void press() {
        timesPressed++;
    }

    /** @return the binding's translation key */
    public String translationKey() {
        return translationKey;
    }

    /** @return the binding's category */
    public class_11900 category() {
        return category;
    }

    /** A category of the controls screen; its name is the translation key {@code key.category.<ns>.<path>}. */
    public record class_11900(class_2960 id) {
        /** @return the category with that id */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }

        /** @return the category's name */
        public class_2561 name() {
            return class_2561.method_43471("key.category." + id.namespace() + "." + id.path());
        }
    }
}
