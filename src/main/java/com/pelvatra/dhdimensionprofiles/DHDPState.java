package com.pelvatra.dhdimensionprofiles;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_5321;

/**
 * This class represents the state of the DHDP mod/mod config.
 * It stores the per-dimension settings, global state, current position source,
 * and handles saving/loading the config to/from disk.
 * This holds all the state necessary for the DHDP mod to function,
 * including the global mod enabled state, the current position source (player or camera),
 * the global mode override (none, force on, force off),
 * and a map of per-dimension settings.
 * Each dimension has its own thresholdY, direction, and mode (auto, force on, force off).
 * This class is designed to be persistent across sessions, allowing the user to
 * save their settings and have them loaded on startup.
 * It uses Gson for JSON serialization/deserialization.
 * The config file is stored in the FabricLoader config directory under
 * "dhdimensionprofiles.json".
 */
@Environment(EnvType.CLIENT)
public class DHDPState {
    /**
     * Internal Gson instance for JSON operations in DHDPState.
     */
    private static final Gson GSON =
            new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * The path to the config file, in the Fabric config directory.
     */
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance()
                    .getConfigDir()
                    .resolve("dhdimensionprofiles.json");

    /**
     * Per-dimension mode. AUTO compares the position source's Y with thresholdY, while FORCE_ON
     * and FORCE_OFF ignore position. The config stores constants by name and reads them back with
     * valueOf, so renaming one makes older files fail to load.
     */
    @Environment(EnvType.CLIENT)
    public enum Mode {
        AUTO,
        FORCE_ON,
        FORCE_OFF
    }

    /**
     * Global override, checked before the dimension's mode. Stored by name in the config like Mode.
     */
    @Environment(EnvType.CLIENT)
    public enum ModeOverride {
        NONE,       // Indicates that the current dimension's values should be used
        FORCE_ON,
        FORCE_OFF
    }

    /**
     * Stored by name in the config like Mode. The toggle key switches between the two constants.
     */
    @Environment(EnvType.CLIENT)
    public enum PositionSource {
        PLAYER,
        CAMERA
    }

    /** The global enable/disable state of the entire DHDP mod. */
    public static boolean modEnabled = true;

    /** The global position source. */
    public static PositionSource positionSource = PositionSource.PLAYER;

    /** The global mode override (none, force on, force off). */
    public static ModeOverride modeOverride = ModeOverride.NONE;

    /**
     * Per-dimension settings for DHDP.
     */
    @Environment(EnvType.CLIENT)
    public static class DimensionSettings {
        /** Whether DHDP overrides are enabled for this dimension.*/
        public boolean overridesEnabled = true;
        /**
         * These defaults apply to a dimension first seen at runtime and to any key missing from
         * its saved entry.
         */
        public Mode mode = Mode.AUTO;
        /**
         * No range check anywhere; the increment and decrement keys move it by 1.0 without limit.
         */
        public double thresholdY = 40.0;
        public DisableDirection direction = DisableDirection.BELOW;

        /**
         * The directions that the threshold y can be specified as on.
         * Distant Horizons is turned off when the y position of the
         * position source is on the side of the threshold line that this enum
         * indicates. For example if it is set to BELOW, then distant
         * horizons will be turned off if the y position of the
         * position source is below the threshold y level.
         */
        @Environment(EnvType.CLIENT)
        public enum DisableDirection {
            /**
             * Distant Horizons is turned off when the y position of the
             * position source is below the threshold y level.
             */
            BELOW,
            /**
             * Distant Horizons is turned off when the y position of the
             * position source is above the threshold y level.
             */
            ABOVE
        }
    }

    /** The map of defined per-dimension settings. */
    private static final Map<String, DimensionSettings> PER_DIM = new HashMap<>();

    /**
     * Get the per-dimension settings for the current dimension.
     *
     * @param client The client instance to get the current dimension from.
     * @return The per-dimension settings for the current dimension.
     */
    public static DimensionSettings getForCurrentDimension(class_310 client) {
        // With no value in field_1687, the settings under the "minecraft:overworld" key are used,
        // and created if absent.
        if (client.field_1687 == null) return getForDimension("minecraft:overworld");
        return getForDimension(client.field_1687.method_27983());
    }

    /**
     * Get the per-dimension settings for the given dimension key.
     *
     * @param key The dimension key to get the settings for.
     * @return The per-dimension settings for the given dimension key.
     */
    public static DimensionSettings getForDimension(class_5321<class_1937> key) {
        // The map key is method_29177().toString(), so keys in the config file must have that
        // exact form to be found.
        return getForDimension(key.method_29177().toString());
    }

    /**
     * Get the per-dimension settings for the given dimension type key.
     *
     * @param type The dimension type key to get the settings for.
     * @return The per-dimension settings for the given dimension type key.
     */
    public static DimensionSettings getForDimension(class_2874 type) {
        // Keys from this overload share PER_DIM with the other overloads and only match when
        // toString() yields the same string.
        return getForDimension(type.toString());
    }

    /**
     * Get the per-dimension settings for the given dimension key as a string.
     *
     * @param key The dimension key to get the settings for.
     * @return The per-dimension settings for the given dimension key.
     */
    public static DimensionSettings getForDimension(String key) {
        // Never returns null. A missing key gets a default entry that is stored, so edits to the
        // returned object persist on the next save. Even a plain lookup adds the dimension to the
        // saved file.
        return PER_DIM.computeIfAbsent(key, k -> new DimensionSettings());
    }

    /**
     * Get the map of per-dimension settings.
     *
     * @return The backing map of per-dimension settings.
     */
    public static Map<String, DimensionSettings> getSavedDimensions() {
        // Returns the live map, not a copy, so changes made through it are written by the next
        // save.
        return PER_DIM;
    }

    /**
     * Reset the mod state to default values.
     */
    public static void resetToDefaults() {
        // Changes memory only; the config file keeps its old contents until save() or markDirty()
        // runs.
        modEnabled = true;
        positionSource = PositionSource.PLAYER;
        modeOverride = ModeOverride.NONE;
        PER_DIM.clear();
    }

    /**
     * Load the mod state from the config file.
     * If the config file does not exist, a default config will be created.
     * This method is called on mod initialization.
     *
     * @return false when the file fails to load, which leaves every setting as it was
     */
    public static boolean load() {
        System.out.println("[DHDP] Loading config from: " + CONFIG_PATH.toAbsolutePath());
        // A missing file is created from the current in-memory values, and nothing is read.
        if (!Files.exists(CONFIG_PATH)) {
            System.out.println("[DHDP] No config found, creating default.");
            save();
            return true;
        }
        System.out.println("[DHDP] Found config at: " + CONFIG_PATH.toAbsolutePath());

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            // A missing key keeps the current value. valueOf throws on an unknown name, which
            // lands in the catch below. Everything is read into locals first, so that a failure
            // leaves the state as it was.
            boolean readModEnabled = modEnabled;
            PositionSource readPositionSource = positionSource;
            ModeOverride readModeOverride = modeOverride;
            if (root.has("modEnabled")) readModEnabled = root.get("modEnabled").getAsBoolean();
            if (root.has("positionSource"))
                readPositionSource = PositionSource.valueOf(root.get("positionSource").getAsString());
            if (root.has("modeOverride"))
                readModeOverride = ModeOverride.valueOf(root.get("modeOverride").getAsString());

            Map<String, DimensionSettings> readDims = new HashMap<>();
            if (root.has("dimensions")) {
                JsonObject dims = root.getAsJsonObject("dimensions");
                for (String key : dims.keySet()) {
                    // Each entry starts from DimensionSettings defaults, and only keys that are
                    // present overwrite them.
                    JsonObject obj = dims.getAsJsonObject(key);
                    DimensionSettings ds = new DimensionSettings();
                    if (obj.has("overridesEnabled")) ds.overridesEnabled = obj.get("overridesEnabled").getAsBoolean();
                    if (obj.has("mode")) ds.mode = Mode.valueOf(obj.get("mode").getAsString());
                    if (obj.has("thresholdY")) ds.thresholdY = obj.get("thresholdY").getAsDouble();
                    if (obj.has("direction"))
                        ds.direction =
                                DimensionSettings.DisableDirection.valueOf(obj.get("direction").getAsString());

                    readDims.put(key, ds);
                }
            }
            modEnabled = readModEnabled;
            positionSource = readPositionSource;
            modeOverride = readModeOverride;
            // Replaced whole, so that dimensions absent from the file do not survive a reload.
            PER_DIM.clear();
            PER_DIM.putAll(readDims);
            System.out.println("[DHDP] Loaded config: " + CONFIG_PATH);
            return true;
        } catch (Exception e) {
            // Any failure is only logged, whether bad JSON, a non-object root or an unknown enum
            // name, and no setting is changed.
            System.err.println("[DHDP] Failed to load config:");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Save the current mod state to the config file.
     * This method is called whenever the mod state is changed.
     * It writes the mod state to the config file as JSON.
     */
    public static void save() {
        try {
            // Writes every entry of PER_DIM, including default entries created by lookups.
            JsonObject root = new JsonObject();
            root.addProperty("modEnabled", modEnabled);
            root.addProperty("positionSource", positionSource.name());
            root.addProperty("modeOverride", modeOverride.name());

            JsonObject dims = new JsonObject();
            for (Map.Entry<String, DimensionSettings> entry : PER_DIM.entrySet()) {
                DimensionSettings ds = entry.getValue();
                JsonObject obj = new JsonObject();
                obj.addProperty("overridesEnabled", ds.overridesEnabled);
                obj.addProperty("mode", ds.mode.name());
                obj.addProperty("thresholdY", ds.thresholdY);
                obj.addProperty("direction", ds.direction.name());
                dims.add(entry.getKey(), obj);
            }
            root.add("dimensions", dims);

            // Creates the config directory if it is missing, so the writer can open the file.
            Files.createDirectories(CONFIG_PATH.getParent());

            // --- Pretty-print JSON ---
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                // newBufferedWriter truncates an existing file before this write.
                GSON.toJson(root, writer);
            }

            System.out.println("[DHDP] Saved config.");
        } catch (Exception e) {
            // Errors are logged, not thrown, so callers get no signal that the file was not
            // written.
            System.err.println("[DHDP] Failed to save config:");
            e.printStackTrace();
        }
    }

    /**
     * Mark the config as dirty.
     * This method should be called whenever the config is modified.
     * It saves the config immediately.
     */
    public static void markDirty() {
        // Each call writes the whole file synchronously, and handleKeybinds calls this once per
        // applied key result.
        save();
    }

    /**
     * Copies the file on disk, not the in-memory state, and REPLACE_EXISTING overwrites the
     * target. A missing config file makes Files.copy throw, which is only logged.
     */
    public static void exportConfigTo(File file) {
        Path exportPath = file.toPath();
        try {
            Files.copy(
                    CONFIG_PATH,
                    exportPath,
                    StandardCopyOption.REPLACE_EXISTING);
            System.out.println("[DHDP] Exported config to: " + exportPath.toAbsolutePath());
        } catch (Exception e) {
            System.err.println("[DHDP] Failed to export config:");
            e.printStackTrace();
        }
    }

    /**
     * Replaces the config file first, then loads it into memory. A file that fails to load is
     * not kept: the old config file is put back.
     */
    public static void importConfigFrom(File file) {
        Path importPath = file.toPath();
        if (!Files.exists(importPath)) {
            System.err.println("[DHDP] No import file found at: " + importPath.toAbsolutePath());
            return;
        }
        try {
            // The old file is kept, so that it can be put back when the new one fails to load.
            byte[] previous = Files.exists(CONFIG_PATH) ? Files.readAllBytes(CONFIG_PATH) : null;
            Files.copy(
                    importPath,
                    CONFIG_PATH,
                    StandardCopyOption.REPLACE_EXISTING);
            if (!load()) { // reload into memory; a failure changes no setting
                if (previous != null) Files.write(CONFIG_PATH, previous);
                else Files.delete(CONFIG_PATH);
                System.err.println("[DHDP] Not imported, the config is unchanged: " + importPath.toAbsolutePath());
                return;
            }
            System.out.println("[DHDP] Imported config from: " + importPath.toAbsolutePath());
        } catch (Exception e) {
            System.err.println("[DHDP] Failed to import config:");
            e.printStackTrace();
        }
    }

    /**
     * The result of the computeDhShouldBeEnabled method.
     * This enum represents whether Distant Horizons should be enabled,
     * disabled, or not applicable (NA) based on the current client state
     * and the DHDP configuration.
     */
    @Environment(EnvType.CLIENT)
    public enum ComputedDHShouldBeEnabledStatus {
        /**
         * Not applicable, meaning that the DHDP mod is not enabled,
         * overrides are disabled for the current dimension,
         * or there is no world loaded.
         */
        NA,
        /**
         * The computed state is enabled.
         * This means that Distant Horizons should be enabled for the current
         * dimension and player position.
         */
        ENABLED,
        /**
         * The computed state is disabled.
         * This means that Distant Horizons should be disabled for the current
         * dimension and player position.
         */
        DISABLED
    }

    /**
     * Compute whether Distant Horizons should be enabled based on the current
     * client state and the DHDP configuration.
     *
     * @param client The client instance to get the current state from.
     * @return The computed state of whether Distant Horizons should be enabled,
     *         disabled, or not applicable (NA).
     */
    public static ComputedDHShouldBeEnabledStatus computeDhShouldBeEnabled(class_310 client) {
        // Check order: no value in field_1687 gives NA, then the mod or the dimension switched off
        // gives NA. After that the global override decides, then the dimension's mode.
        if (client.field_1687 == null) return ComputedDHShouldBeEnabledStatus.NA;
        // This lookup adds the current dimension to PER_DIM if absent, so it appears in the next
        // saved file.
        DimensionSettings dim = getForCurrentDimension(client);
        if (modEnabled && dim.overridesEnabled) {
            boolean shouldEnable;
            // FORCE_ON and FORCE_OFF here win over every dimension's mode; only NONE reads
            // dim.mode.
            switch (modeOverride) {
                case NONE:
                    switch (dim.mode) {
                        case AUTO:
                            if (positionSource == PositionSource.PLAYER) {
                                // field_1724 (and field_1773 below) are used without a null check,
                                // so callers must ensure they are set. The tick handler checks
                                // field_1724 before calling.
                                double playerY = client.field_1724.method_23318();
                                if (dim.direction == DimensionSettings.DisableDirection.BELOW) {
                                    // Only a Y strictly on the named side disables, so a Y equal
                                    // to thresholdY enables in both directions. With thresholdY
                                    // 40.0 and BELOW, Y 64.0 and 40.0 enable while 12.0 disables.
                                    // With ABOVE, 12.0 and 40.0 enable while 64.0 disables.
                                    shouldEnable = playerY >= dim.thresholdY;
                                } else {
                                    shouldEnable = playerY <= dim.thresholdY;
                                }
                            } else {
                                double camY = client.field_1773.method_19418().method_19326().field_1351;
                                if (dim.direction == DimensionSettings.DisableDirection.BELOW) {
                                    shouldEnable = camY >= dim.thresholdY;
                                } else {
                                    shouldEnable = camY <= dim.thresholdY;
                                }
                            }
                            break;
                        case FORCE_ON:
                            shouldEnable = true;
                            break;
                        case FORCE_OFF:
                            shouldEnable = false;
                            break;
                        // Not reached with the current constants. Java needs shouldEnable
                        // definitely assigned after the switch, which requires this branch.
                        default:
                            shouldEnable = true;
                            break;
                    }
                    break;
                case FORCE_ON:
                    shouldEnable = true;
                    break;
                case FORCE_OFF:
                    shouldEnable = false;
                    break;
                default:
                    shouldEnable = true;
                    break;
            }
            return shouldEnable ?
                    ComputedDHShouldBeEnabledStatus.ENABLED :
                    ComputedDHShouldBeEnabledStatus.DISABLED;
        } else {
            // If the mod or this dimension's overrides are disabled, we do not change Distant Horizons state.
            return ComputedDHShouldBeEnabledStatus.NA;
        }
    }
}
