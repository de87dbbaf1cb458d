// Stand-in for Distant Horizons' config API (see README: stubs/).
package com.seibel.distanthorizons.api.interfaces.config;

import com.seibel.distanthorizons.api.interfaces.config.client.IDhApiGraphicsConfig;

/** Distant Horizons' settings. */
@FunctionalInterface
public interface IDhApiConfig {
    /** @return the graphics settings */
    IDhApiGraphicsConfig graphics();
}
