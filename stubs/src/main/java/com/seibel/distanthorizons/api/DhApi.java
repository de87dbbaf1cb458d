// Stand-in for Distant Horizons' API entry point (see README: stubs/).
package com.seibel.distanthorizons.api;

import com.seibel.distanthorizons.api.interfaces.config.IDhApiConfig;

/** Distant Horizons' API. */
public final class DhApi {
    private DhApi() {
    }

    /** Parts of the API that exist only once Distant Horizons has started. */
    public static final class Delayed {
        /** Distant Horizons' settings: null until it has started. */
        public static IDhApiConfig configs;

        private Delayed() {
        }
    }
}
