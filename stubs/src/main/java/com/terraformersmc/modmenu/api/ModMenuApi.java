// Stand-in for Mod Menu's entrypoint type (see README: stubs/).
package com.terraformersmc.modmenu.api;

/** A mod's Mod Menu entrypoint. */
public interface ModMenuApi {
    /** @return the factory of the mod's config screen */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
