/*
 * Opens the mod's config screen through the first Mod Menu entry and works its rows, read as text
 * through Main.rows and Main.text. Before each test the screen is cleared and the defaults are
 * reset and saved, so the file matches the defaults. The client then joins test:skylands, and the
 * screen lists four dimensions. Options change DHDPState at once, while Done and Reset write the
 * file.
 */
package com.pelvatra.dhdimensionprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.pelvatra.dhdimensionprofiles.DHDPState.PositionSource;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7172;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config screen from Mod Menu, and its threshold field. */
class ConfigScreenTest extends HostTest {

    @BeforeEach
    void openFromModMenu() {
        // Clearing the shown screen first means every test works on the fresh screen that open()
        // creates.
        CLIENT.method_1507(null);
        DHDPState.resetToDefaults();
        DHDPState.save();
        Main.join("test:skylands");
        open();
    }

    /**
     * Creates the screen with a null parent and shows it through method_1507; because the parent
     * is null, pressing Done leaves CLIENT.screen null.
     */
    private static void open() {
        CLIENT.method_1507(Main.MOD_MENU.get(0).getModConfigScreenFactory().create(null));
    }

    private static List<String> rows() {
        return Main.rows().stream().map(Main::text).collect(Collectors.toList());
    }

    /**
     * Returns the first row whose text matches exactly and throws if none does, so a changed label
     * fails right here.
     */
    private static Object row(String text) {
        return Main.rows().stream().filter(r -> Main.text(r).equals(text)).findFirst().orElseThrow();
    }

    /**
     * Headers are picked out as rows that equal their upper-case form. Dimensions follow in the
     * order overworld, nether, end, skylands, and the threshold prints as 40 rather than 40.0.
     */
    @Test
    void rowsHoldTheGlobalSettingsAndEachDimension() {
        List<String> rows = rows();
        assertEquals(List.of("GLOBAL SETTINGS", "Mod enabled: ON", "Position source: PLAYER", "Global mode override: NONE",
                "MINECRAFT:OVERWORLD", "Overrides enabled: ON", "Mode: AUTO", "Disable direction: BELOW", "Threshold Y: 40"),
                rows.subList(0, 9));
        List<String> headers = rows.stream().filter(r -> r.equals(r.toUpperCase())).collect(Collectors.toList());
        assertEquals(List.of("GLOBAL SETTINGS", "MINECRAFT:OVERWORLD", "MINECRAFT:THE_NETHER", "MINECRAFT:THE_END",
                "TEST:SKYLANDS"), headers);
        assertEquals(List.of("Reset", "Done"), rows.subList(rows.size() - 2, rows.size()));

        // Without a world, the saved entries stand in for the registry.
        CLIENT.field_1687 = null;
        // getForDimension creates the entry and save writes it, so the reopened screen can list it
        // while field_1687 is null.
        DHDPState.getForDimension("test:saved");
        DHDPState.save();
        open();
        assertTrue(rows().contains("TEST:SAVED"));
    }

    /**
     * Cycling the option changes positionSource at once, but the file still says PLAYER until Done
     * saves and closes the screen.
     */
    @Test
    void anOptionChangesTheStateAtOnceAndDoneSaves() throws Exception {
        ((class_7172<?>) row("Position source: PLAYER")).cycle();
        assertEquals(PositionSource.CAMERA, DHDPState.positionSource);
        assertEquals("PLAYER", config().get("positionSource").getAsString());

        ((class_4185) row("Done")).onPress();
        assertNull(CLIENT.screen);
        assertEquals("CAMERA", config().get("positionSource").getAsString());
    }

    /**
     * Reset sets modEnabled back to true, saves it and shows a new screen object whose row reads
     * ON again.
     */
    @Test
    void resetRestoresTheDefaultsAndReopens() throws Exception {
        ((class_7172<?>) row("Mod enabled: ON")).cycle();
        class_437 before = CLIENT.screen;
        ((class_4185) row("Reset")).onPress();
        assertTrue(DHDPState.modEnabled);
        assertTrue(config().get("modEnabled").getAsBoolean());
        assertNotSame(before, CLIENT.screen);
        assertTrue(rows().contains("Mod enabled: ON"));
    }

    /**
     * Parsable text such as 2.5 reaches thresholdY as it is typed, while abc leaves 2.5 in place
     * and draws the field with the fill marker. After method_25365(false), 5.0 shows as 5 and
     * unparsable text is emptied, so abc no longer appears.
     */
    @Test
    void thresholdFieldReportsNumbersMarksBadTextAndTidiesOnLeaving() {
        DoubleTextFieldWidget field = (DoubleTextFieldWidget) row("Threshold Y: 40");
        DHDPState.DimensionSettings overworld = DHDPState.getForDimension("minecraft:overworld");
        field.method_25365(true);
        field.method_1852("2.5");
        assertEquals(2.5, overworld.thresholdY);
        field.method_1852("abc");
        assertEquals(2.5, overworld.thresholdY);
        assertTrue(Main.text(field).startsWith("[fill 80ff0000]"));

        field.method_1852("5.0");
        field.method_25365(false);
        assertEquals("5", field.method_1882());
        field.method_25365(true);
        field.method_1852("abc");
        field.method_25365(false);
        assertEquals("", field.method_1882());
        assertFalse(Main.text(field).contains("abc"));
    }
}
