// Stand-in for Fabric Loader's EnvType (see README: stubs/).
package net.fabricmc.api;

/** The side a class belongs to. */
public enum EnvType {
    CLIENT,
    SERVER
}
