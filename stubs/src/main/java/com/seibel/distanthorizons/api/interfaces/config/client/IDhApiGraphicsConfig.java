// Stand-in for Distant Horizons' graphics config API (see README: stubs/).
package com.seibel.distanthorizons.api.interfaces.config.client;

import com.seibel.distanthorizons.api.objects.config.DhApiConfigValue;

/** Distant Horizons' graphics settings. */
@FunctionalInterface
public interface IDhApiGraphicsConfig {
    /** @return whether Distant Horizons renders */
    DhApiConfigValue<Boolean> renderingEnabled();
}
