/*
 * Hooks the mod into Mod Menu: requesting the factory loads DHDPState, and the factory then builds
 * a DHDPConfigScreen over the given parent.
 */
package com.pelvatra.dhdimensionprofiles;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DHDPModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Ensure config is loaded before the UI uses DHDPState
        DHDPState.load();

        // load runs once per factory request, not each time this factory builds a new screen.
        return parent -> new DHDPConfigScreen(parent);
    }
}
