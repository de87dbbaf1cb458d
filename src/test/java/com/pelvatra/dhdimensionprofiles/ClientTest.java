/*
 * Drives the mod through the host that HostTest starts once for the class. Each test sets
 * DHDPState or CLIENT, presses bindings by the suffix of their id and calls Main.tick before it
 * checks DHDPState, the JSON read back by config(), Main.RENDERING or the action bar. Before each
 * test the state returns to its defaults and the client joins the overworld. So every test starts
 * from the values the debug lines show: threshold Y 40, direction BELOW, mode AUTO and position
 * source PLAYER.
 */
package com.pelvatra.dhdimensionprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.List;

import com.pelvatra.dhdimensionprofiles.DHDPState.ComputedDHShouldBeEnabledStatus;
import com.pelvatra.dhdimensionprofiles.DHDPState.DimensionSettings.DisableDirection;
import com.pelvatra.dhdimensionprofiles.DHDPState.Mode;
import com.pelvatra.dhdimensionprofiles.DHDPState.ModeOverride;
import com.pelvatra.dhdimensionprofiles.DHDPState.PositionSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_11631;
import net.minecraft.class_2960;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The start, the automatic switching, the keys and the F3 lines, through the started host. */
class ClientTest extends HostTest {

    /**
     * The host and CLIENT live for the whole class and DHDPState is static, so resetting and then
     * rejoining keeps one test's changes out of the next.
     */
    @BeforeEach
    void inOverworld() {
        DHDPState.resetToDefaults();
        Main.join("minecraft:overworld");
    }

    /**
     * Returns the settings of the dimension CLIENT is in, which after inOverworld is
     * minecraft:overworld; tests assign to the returned object and expect the next computation to
     * see it.
     */
    private static DHDPState.DimensionSettings overworld() {
        return DHDPState.getForCurrentDimension(CLIENT);
    }

    /**
     * HostTest deleted the config before the start, so the file's existence proves the start wrote
     * it. The start must also leave exactly 20 bindings, all in the category
     * dhdimensionprofiles:dhdimensionprofiles, 10 debug entries and one end-of-tick listener.
     */
    @Test
    void startRegistersBindingsDebugEntriesAndTickListenerAndCreatesConfig() {
        assertEquals(20, CLIENT.field_1690.keyBindings.size());
        CLIENT.field_1690.keyBindings.forEach(binding -> assertEquals(
                class_2960.method_60655("dhdimensionprofiles", "dhdimensionprofiles"), binding.category().id()));
        assertEquals(10, class_11631.ENTRIES.size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertTrue(Files.exists(CONFIG));
    }

    /**
     * One press and one tick turn modEnabled off, write false to the file and post the action bar
     * message.
     */
    @Test
    void toggleModSwitchesTheModOffAndSavesIt() throws Exception {
        press("toggle_mod");
        Main.tick(1);
        assertFalse(DHDPState.modEnabled);
        assertFalse(config().get("modEnabled").getAsBoolean());
        assertEquals("DHDP: Mod DISABLED", CLIENT.field_1724.actionBar);
    }

    /**
     * With the player at 12, under the threshold of 40, the tick sets rendering off; once the mod
     * is off, isSetByApi is false and the value reads the user's true again rather than a value
     * the mod wrote.
     */
    @Test
    void switchingOffTheModHandsRenderingBackToTheUser() {
        CLIENT.field_1724.y = 12;
        Main.tick(1);
        assertFalse(Main.RENDERING.getValue());
        press("toggle_mod");
        Main.tick(1);
        assertFalse(Main.RENDERING.isSetByApi());
        assertTrue(Main.RENDERING.getValue());
    }

    /**
     * Traced with threshold 40: the player at 12 under BELOW gives off, and at 64 gives on. ABOVE
     * turns 64 off. Switching the source to CAMERA at 12 gives on, because the camera's height is
     * now the one compared.
     */
    @Test
    void autoFollowsThePositionSourceAndDirectionAndTheGlobalOverrideWins() {
        CLIENT.field_1724.y = 12;
        Main.tick(1);
        assertFalse(Main.RENDERING.getValue(), "player below, BELOW");
        CLIENT.field_1724.y = 64;
        Main.tick(1);
        assertTrue(Main.RENDERING.getValue(), "player above, BELOW");
        overworld().direction = DisableDirection.ABOVE;
        Main.tick(1);
        assertFalse(Main.RENDERING.getValue(), "player above, ABOVE");
        DHDPState.positionSource = PositionSource.CAMERA;
        Main.camera(12);
        Main.tick(1);
        assertTrue(Main.RENDERING.getValue(), "camera below, ABOVE");

        // The dimension says FORCE_OFF, but the global FORCE_ON override is checked first, so
        // rendering comes out on.
        overworld().mode = Mode.FORCE_OFF;
        DHDPState.modeOverride = ModeOverride.FORCE_ON;
        Main.tick(1);
        assertTrue(Main.RENDERING.getValue(), "the global override beats the dimension's mode");

        // Written only on a change: a value set by other means stays while the status holds.
        Main.RENDERING.setValue(false);
        Main.tick(1);
        assertFalse(Main.RENDERING.getValue());

        // With field_1687 null there is nothing to decide, so the status is NA rather than ENABLED
        // or DISABLED.
        CLIENT.field_1687 = null;
        assertEquals(ComputedDHShouldBeEnabledStatus.NA, DHDPState.computeDhShouldBeEnabled(CLIENT));
    }

    /**
     * The threshold itself never disables. Under BELOW, 40 is enabled and only 39 is disabled;
     * under ABOVE, 40 is still enabled and only 41 is disabled, so both comparisons are strict.
     */
    @Test
    void aYOnTheThresholdEnablesInBothDirections() {
        CLIENT.field_1724.y = 40;
        assertEquals(ComputedDHShouldBeEnabledStatus.ENABLED, DHDPState.computeDhShouldBeEnabled(CLIENT));
        CLIENT.field_1724.y = 39;
        assertEquals(ComputedDHShouldBeEnabledStatus.DISABLED, DHDPState.computeDhShouldBeEnabled(CLIENT));
        overworld().direction = DisableDirection.ABOVE;
        CLIENT.field_1724.y = 40;
        assertEquals(ComputedDHShouldBeEnabledStatus.ENABLED, DHDPState.computeDhShouldBeEnabled(CLIENT));
        CLIENT.field_1724.y = 41;
        assertEquals(ComputedDHShouldBeEnabledStatus.DISABLED, DHDPState.computeDhShouldBeEnabled(CLIENT));
    }

    /**
     * Presses the ".global" variant, which acts on DHDPState.modeOverride instead of the
     * dimension's mode, and checks both the field and the name saved under modeOverride. The key
     * is passed as the assertion message so a failure names its step.
     */
    private static void pressAndExpectOverride(String key, ModeOverride expected) throws Exception {
        press(key + ".global");
        Main.tick(1);
        assertEquals(expected, DHDPState.modeOverride, key);
        assertEquals(expected.name(), config().get("modeOverride").getAsString(), key);
    }

    /**
     * Starting from NONE, cycle goes FORCE_ON, FORCE_OFF, then NONE. force_on and force_off each
     * toggle between their own value and NONE. force_toggle goes from NONE to FORCE_ON, then to
     * FORCE_OFF. The mode_ keys set their value outright.
     */
    @Test
    void globalOverrideKeysCycleToggleAndSet() throws Exception {
        pressAndExpectOverride("cycle_mode", ModeOverride.FORCE_ON);
        pressAndExpectOverride("cycle_mode", ModeOverride.FORCE_OFF);
        pressAndExpectOverride("cycle_mode", ModeOverride.NONE);
        pressAndExpectOverride("force_on", ModeOverride.FORCE_ON);
        pressAndExpectOverride("force_on", ModeOverride.NONE);
        pressAndExpectOverride("force_off", ModeOverride.FORCE_OFF);
        pressAndExpectOverride("force_off", ModeOverride.NONE);
        pressAndExpectOverride("force_toggle", ModeOverride.FORCE_ON);
        pressAndExpectOverride("force_toggle", ModeOverride.FORCE_OFF);
        pressAndExpectOverride("mode_force_on", ModeOverride.FORCE_ON);
        pressAndExpectOverride("mode_auto", ModeOverride.NONE);
        pressAndExpectOverride("mode_force_off", ModeOverride.FORCE_OFF);

        // The override is read back from the file.
        DHDPState.modeOverride = ModeOverride.NONE;
        // load must overwrite the NONE in memory with the FORCE_OFF the last press saved.
        DHDPState.load();
        assertEquals(ModeOverride.FORCE_OFF, DHDPState.modeOverride);
    }

    /**
     * The same check for the plain key, which changes the current dimension's mode; its saved
     * value sits under dimensions, then the dimension id, then mode.
     */
    private static void pressAndExpectMode(String key, Mode expected) throws Exception {
        press(key);
        Main.tick(1);
        assertEquals(expected, overworld().mode, key);
        JsonObject saved = config().getAsJsonObject("dimensions").getAsJsonObject("minecraft:overworld");
        assertEquals(expected.name(), saved.get("mode").getAsString(), key);
    }

    /**
     * The same sequences as the global keys, with AUTO taking the place of NONE.
     */
    @Test
    void dimensionModeKeysCycleToggleAndSet() throws Exception {
        pressAndExpectMode("cycle_mode", Mode.FORCE_ON);
        pressAndExpectMode("cycle_mode", Mode.FORCE_OFF);
        pressAndExpectMode("cycle_mode", Mode.AUTO);
        pressAndExpectMode("force_on", Mode.FORCE_ON);
        pressAndExpectMode("force_on", Mode.AUTO);
        pressAndExpectMode("force_off", Mode.FORCE_OFF);
        pressAndExpectMode("force_off", Mode.AUTO);
        pressAndExpectMode("force_toggle", Mode.FORCE_ON);
        pressAndExpectMode("force_toggle", Mode.FORCE_OFF);
        pressAndExpectMode("mode_force_on", Mode.FORCE_ON);
        pressAndExpectMode("mode_auto", Mode.AUTO);
        pressAndExpectMode("mode_force_off", Mode.FORCE_OFF);
    }

    /**
     * Five presses come before one tick and all of them count. The source goes PLAYER to CAMERA
     * and the threshold goes 40 + 1 − 1 − 1 = 39. Overrides go from on to off and the direction
     * from BELOW to ABOVE. The action bar keeps only the message of the last press.
     */
    @Test
    void positionThresholdOverrideAndDirectionKeysChangeAndSave() throws Exception {
        press("toggle_pos_source");
        press("inc_y");
        press("dec_y");
        press("dec_y");
        press("toggle_dim_override");
        press("toggle_direction");
        Main.tick(1);
        JsonObject saved = config();
        JsonObject dim = saved.getAsJsonObject("dimensions").getAsJsonObject("minecraft:overworld");
        assertEquals("CAMERA", saved.get("positionSource").getAsString());
        assertEquals(39.0, dim.get("thresholdY").getAsDouble());
        assertFalse(dim.get("overridesEnabled").getAsBoolean());
        assertEquals("ABOVE", dim.get("direction").getAsString());
        assertEquals("DHDP: Disable direction = ABOVE (this dimension)", CLIENT.field_1724.actionBar);
    }

    /**
     * With the player at 12 the status is DISABLED while the camera still reports 64, so the two
     * positions are read separately; each line is prefixed with the section id dhdp:debug_info.
     */
    @Test
    void debugLinesShowTheStateAndLeaveOutTheDimensionWithoutAWorld() {
        CLIENT.field_1724.y = 12;
        assertEquals(List.of(
                "[dhdp:debug_info] DHDP Enabled: true",
                "[dhdp:debug_info] Computed DH Activation State: DISABLED",
                "[dhdp:debug_info] Position Source: PLAYER",
                "[dhdp:debug_info] Global Mode Override: NONE",
                "[dhdp:debug_info] Camera Pos: 0.0, 64.0, 0.0",
                "[dhdp:debug_info] Player Pos: 0.0, 12.0, 0.0",
                "[dhdp:debug_info] Dimension - Overrides Enabled: true",
                "[dhdp:debug_info] Dimension - Mode: AUTO",
                "[dhdp:debug_info] Dimension - Disable Direction: BELOW",
                "[dhdp:debug_info] Dimension - Threshold Y: 40.0"), Main.debugLines());
        // With both field_1687 and field_1724 null, only the four global lines remain and the
        // status reads N/A.
        CLIENT.field_1687 = null;
        CLIENT.field_1724 = null;
        assertEquals(List.of(
                "[dhdp:debug_info] DHDP Enabled: true",
                "[dhdp:debug_info] Computed DH Activation State: N/A",
                "[dhdp:debug_info] Position Source: PLAYER",
                "[dhdp:debug_info] Global Mode Override: NONE"), Main.debugLines());
    }
}
