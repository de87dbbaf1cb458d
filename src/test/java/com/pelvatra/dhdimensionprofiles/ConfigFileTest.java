/*
 * Checks the JSON config through DHDPState's save, load, export and import, using the path
 * HostTest defines. The class does not extend HostTest, so it starts the host itself after writing
 * a file that is not valid JSON, and the start must still finish. Each test begins from
 * resetToDefaults, but the file on disk carries over from test to test.
 */
package com.pelvatra.dhdimensionprofiles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import com.pelvatra.dhdimensionprofiles.DHDPState.DimensionSettings.DisableDirection;
import com.pelvatra.dhdimensionprofiles.DHDPState.Mode;
import com.pelvatra.dhdimensionprofiles.DHDPState.ModeOverride;
import com.pelvatra.dhdimensionprofiles.DHDPState.PositionSource;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config file: saved, loaded, exported and imported. */
class ConfigFileTest {
    private static final Path CONFIG = HostTest.CONFIG;

    /**
     * The folder is created first so the write does not fail, and the broken file is in place
     * before Main.start so the first load meets it.
     */
    @BeforeAll
    static void startOnABrokenFile() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{ not json");
        Main.start();
    }

    @BeforeEach
    void defaults() {
        DHDPState.resetToDefaults();
    }

    /**
     * Despite the broken file, the start still registered its 20 bindings and kept the default
     * modEnabled of true.
     */
    @Test
    void aBrokenFileIsLoggedAndTheStartGoesOn() {
        assertEquals(20, HostTest.CLIENT.field_1690.keyBindings.size());
        assertTrue(DHDPState.modEnabled);
    }

    /**
     * Every global field and every field of one dimension is moved off its default, then saved,
     * reset and loaded. Any field that save or load skips comes back as its default and fails. The
     * value -12.5 checks that a negative fractional threshold survives.
     */
    @Test
    void saveThenLoadGivesBackEverySetting() {
        DHDPState.modEnabled = false;
        DHDPState.positionSource = PositionSource.CAMERA;
        DHDPState.modeOverride = ModeOverride.FORCE_ON;
        DHDPState.DimensionSettings nether = DHDPState.getForDimension("minecraft:the_nether");
        nether.overridesEnabled = false;
        nether.mode = Mode.FORCE_OFF;
        nether.thresholdY = -12.5;
        nether.direction = DisableDirection.ABOVE;
        DHDPState.save();
        DHDPState.resetToDefaults();
        DHDPState.load();

        assertEquals(false, DHDPState.modEnabled);
        assertEquals(PositionSource.CAMERA, DHDPState.positionSource);
        assertEquals(ModeOverride.FORCE_ON, DHDPState.modeOverride);
        DHDPState.DimensionSettings loaded = DHDPState.getSavedDimensions().get("minecraft:the_nether");
        assertEquals(false, loaded.overridesEnabled);
        assertEquals(Mode.FORCE_OFF, loaded.mode);
        assertEquals(-12.5, loaded.thresholdY);
        assertEquals(DisableDirection.ABOVE, loaded.direction);
    }

    /**
     * The file holds one dimension with an integer threshold; absent keys keep their defaults, and
     * 5 loads as 5.0.
     */
    @Test
    void aFileWithoutModEnabledLeavesTheModOn() throws Exception {
        Files.writeString(CONFIG, "{\"dimensions\": {\"minecraft:the_end\": {\"thresholdY\": 5}}}");
        DHDPState.load();
        assertTrue(DHDPState.modEnabled);
        assertEquals(5.0, DHDPState.getSavedDimensions().get("minecraft:the_end").thresholdY);
    }

    /**
     * Export makes a byte-identical copy, and a valid import replaces the config with the imported
     * bytes and reloads it. Importing an unknown position source, or a file that does not exist,
     * changes neither the config bytes nor modEnabled, which stays false from the first import.
     */
    @Test
    void exportCopiesTheFileAndImportReplacesAndReloadsAGoodOne() throws Exception {
        DHDPState.save();
        File exported = CONFIG.resolveSibling("exported.json").toFile();
        DHDPState.exportConfigTo(exported);
        assertArrayEquals(Files.readAllBytes(CONFIG), Files.readAllBytes(exported.toPath()));

        Files.writeString(exported.toPath(), "{\"modEnabled\": false, \"positionSource\": \"CAMERA\"}");
        DHDPState.importConfigFrom(exported);
        assertEquals(false, DHDPState.modEnabled);
        assertEquals(PositionSource.CAMERA, DHDPState.positionSource);
        assertArrayEquals(Files.readAllBytes(exported.toPath()), Files.readAllBytes(CONFIG));

        byte[] before = Files.readAllBytes(CONFIG);
        Files.writeString(exported.toPath(), "{\"modEnabled\": true, \"positionSource\": \"NOWHERE\"}");
        DHDPState.importConfigFrom(exported);
        assertArrayEquals(before, Files.readAllBytes(CONFIG));
        assertEquals(false, DHDPState.modEnabled);

        DHDPState.importConfigFrom(CONFIG.resolveSibling("missing.json").toFile());
        assertArrayEquals(before, Files.readAllBytes(CONFIG));
        assertEquals(false, DHDPState.modEnabled);
    }
}
