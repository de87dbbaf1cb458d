package com.pelvatra.dhdimensionprofiles;

import net.fabricmc.api.ClientModInitializer;

/**
 * A client entrypoint for the DHDP mod that does nothing.
 * The actual client logic lives in {@link DHDimensionProfilesClient}.
 */
public class DHDimensionProfiles implements ClientModInitializer {

    /**
     * Does nothing. Config loading, key bindings and the tick handler are all set up in
     * DHDimensionProfilesClient.
     */
    @Override
    public void onInitializeClient() {
        // No global logic needed
    }
}
