// Stand-in for Fabric Loader's client entrypoint type (see README: stubs/).
package net.fabricmc.api;

/**
 * A mod's client entrypoint: the host creates it from fabric.mod.json and calls it once at start.
 */
@FunctionalInterface
public interface ClientModInitializer {
    /** Called once when the client starts. */
    void onInitializeClient();
}
