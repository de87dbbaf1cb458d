// Stand-in for Fabric Loader's FabricLoader (see README: stubs/).
package net.fabricmc.loader.api;

import java.nio.file.Path;

/** The loader: here it only knows where the config folder is. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** @return the loader */
    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** @return the {@code config} folder under the working directory */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
