/*
 * Adds the mod's lines to the client debug overlay. register binds ten entry objects to distinct
 * ids in the "dhdp" namespace through class_11631.method_72763, and each entry writes at most one
 * text line describing DHDPState. Every entry extends BaseEntry, which files it under the shared
 * CATEGORY and returns true from method_72753. Global values are printed straight from DHDPState's
 * fields, and per-dimension values come from the settings DHDPState returns for the current
 * level's key. The activation line is computed by DHDPState.computeDhShouldBeEnabled.
 */
package com.pelvatra.dhdimensionprofiles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11605;
import net.minecraft.class_11630;
import net.minecraft.class_11631;
import net.minecraft.class_11632;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class DHDPDebugEntries {

    /**
     * Every entry returns this one category through BaseEntry.method_72759, so all the lines share
     * the title shown here.
     */
    public static final class_11605 CATEGORY = new class_11605(class_2561.method_43470("Distant Horizons Dimension Profiles"), 10.0F);

    /**
     * Builds ids in the "dhdp" namespace; for example, id("pos_camera") gives dhdp:pos_camera.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("dhdp", path);
    }

    /**
     * Each entry is registered under its own path. The paths mirror the sections below: mod info,
     * positions and dimension overrides.
     */
    public static void register() {
        class_11631.method_72763(id("dhdp_enabled"), new ModEnabledEntry());
        class_11631.method_72763(id("dh_active_state"), new DHActiveStateEntry());

        class_11631.method_72763(id("position_source"), new PositionSourceEntry());
        class_11631.method_72763(id("global_mode"), new GlobalModeEntry());
        class_11631.method_72763(id("pos_camera"), new CameraPosEntry());
        class_11631.method_72763(id("pos_player"), new PlayerPosEntry());

        class_11631.method_72763(id("dim_overrides"), new DimOverridesEntry());
        class_11631.method_72763(id("dim_mode"), new DimModeEntry());
        class_11631.method_72763(id("dim_direction"), new DimDirectionEntry());
        class_11631.method_72763(id("dim_threshold"), new DimThresholdEntry());
    }

    // ---------------- BASE ----------------

    @Environment(EnvType.CLIENT)
    private static abstract class BaseEntry implements class_11632 {

        @Override
        public class_11605 method_72759() {
            return CATEGORY;
        }

        /**
         * Returns true whatever showReducedDebugInfo is, so the flag never excludes any of these
         * entries.
         */
        @Override
        public boolean method_72753(boolean showReducedDebugInfo) {
            return true;
        }
    }

    // ---------------- MOD INFO ----------------

    @Environment(EnvType.CLIENT)
    private static class ModEnabledEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            // Every entry writes its line under the same id, dhdp:debug_info, rather than under
            // its own registration id.
            out.method_72743(class_2960.method_60655("dhdp", "debug_info"), "DHDP Enabled: " + DHDPState.modEnabled);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class PositionSourceEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            out.method_72743(class_2960.method_60655("dhdp", "debug_info"), "Position Source: " + DHDPState.positionSource);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class GlobalModeEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            out.method_72743(class_2960.method_60655("dhdp", "debug_info"), "Global Mode Override: " + DHDPState.modeOverride);
        }
    }

    // ---------------- POSITIONS ----------------

    @Environment(EnvType.CLIENT)
    private static class CameraPosEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            // Returns early only when both the level and the client's field_1724 are null. If
            // either exists, the camera is read from field_1773.
            if (level == null && class_310.method_1551().field_1724 == null) return;

            class_4184 cam = class_310.method_1551().field_1773.method_19418();
            class_243 pos = cam.method_19326();

            // Prints the coordinates field_1352, field_1351 and field_1350 in that order, as full
            // unrounded doubles.
            out.method_72743(class_2960.method_60655("dhdp", "debug_info"),
                    "Camera Pos: " + pos.field_1352 + ", " + pos.field_1351 + ", " + pos.field_1350);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class PlayerPosEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            // When field_1724 is null, nothing is written and the line is simply absent.
            class_746 p = class_310.method_1551().field_1724;
            if (p != null) {
                out.method_72743(class_2960.method_60655("dhdp", "debug_info"),
                        "Player Pos: " + p.method_23317() + ", " + p.method_23318() + ", " + p.method_23321());
            }
        }
    }

    // ---------------- DIMENSION OVERRIDES ----------------

    @Environment(EnvType.CLIENT)
    private static class DimOverridesEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            // Each dimension entry needs the level's key, so with no level it writes nothing.
            if (level == null) return;

            // This call passes the level's key from method_27983, whereas the config screen looks
            // settings up by their id string.
            var dim = DHDPState.getForDimension(level.method_27983());

            out.method_72743(class_2960.method_60655("dhdp", "debug_info"),
                    "Dimension - Overrides Enabled: " + dim.overridesEnabled);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class DimModeEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            if (level == null) return;

            var dim = DHDPState.getForDimension(level.method_27983());

            out.method_72743(class_2960.method_60655("dhdp", "debug_info"),
                    "Dimension - Mode: " + dim.mode);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class DimDirectionEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            if (level == null) return;

            var dim = DHDPState.getForDimension(level.method_27983());

            out.method_72743(class_2960.method_60655("dhdp", "debug_info"),
                    "Dimension - Disable Direction: " + dim.direction);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class DimThresholdEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            if (level == null) return;

            var dim = DHDPState.getForDimension(level.method_27983());

            out.method_72743(class_2960.method_60655("dhdp", "debug_info"),
                    "Dimension - Threshold Y: " + dim.thresholdY);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class DHActiveStateEntry extends BaseEntry {
        @Override
        public void method_72751(class_11630 out, @Nullable class_1937 level, @Nullable class_2818 clientChunk, @Nullable class_2818 serverChunk) {
            // Takes the client instance; a status of NA prints as "N/A", and any other status
            // prints through its toString.
            var active = DHDPState.computeDhShouldBeEnabled(class_310.method_1551());

            out.method_72743(
                    class_2960.method_60655("dhdp", "debug_info"),
                    "Computed DH Activation State: " + (active == DHDPState.ComputedDHShouldBeEnabledStatus.NA ? "N/A" : active)
            );
        }
    }
}
