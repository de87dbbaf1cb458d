// Stand-in for Mod Menu's ConfigScreenFactory (see README: stubs/).
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/** Builds a mod's config screen. */
@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    /**
     * @param parent the screen to return to
     * @return the config screen
     */
    S create(class_437 parent);
}
