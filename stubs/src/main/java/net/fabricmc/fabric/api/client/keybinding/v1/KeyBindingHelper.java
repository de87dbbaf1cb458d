// Stand-in for Fabric API's KeyBindingHelper (see README: stubs/).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

/** Adds a mod's key bindings to the game's controls. */
public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    /**
     * @param binding the binding to add to the game's options
     * @return the same binding
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().field_1690.keyBindings.add(binding);
        return binding;
    }
}
