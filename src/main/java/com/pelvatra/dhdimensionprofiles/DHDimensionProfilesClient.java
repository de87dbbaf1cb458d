/*
 * Loads the saved DHDP config, registers a set of key bindings that all start unbound, and hooks a
 * handler that runs at the end of every client tick. On each tick where both field_1724 and
 * field_1687 are set, the handler first works through the key presses, which edit the static state
 * held in DHDPState and save it after each change. It then asks DHDPState for the computed status
 * and passes it to the Distant Horizons rendering-enabled setting, but only when the status
 * differs from the last one it passed. The shared state lives in DHDPState; the only state this
 * class keeps between ticks is lastAppliedEnabled.
 */
package com.pelvatra.dhdimensionprofiles;

import com.seibel.distanthorizons.api.DhApi;
import com.seibel.distanthorizons.api.interfaces.config.IDhApiConfig;
import com.seibel.distanthorizons.api.interfaces.config.client.IDhApiGraphicsConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * The client entrypoint for the DHDimensionProfiles mod.
 * This class handles the registration of key bindings, debug entries, event listeners and the DH API integration.
 * To use this entrypoint, add <pre>"client": ["com.pelvatra.dhdimensionprofiles.DHDimensionProfilesClient"]</pre> to your fabric.mod.json:
<pre>{@code
{
    ...
    "entrypoints": {
        "client": [
            "com.pelvatra.dhdimensionprofiles.DHDimensionProfilesClient"
       ]
    }
    ...
}
}</pre>
 */
@Environment(EnvType.CLIENT)
public class DHDimensionProfilesClient implements ClientModInitializer {

    private static class_304 toggleMod; // main mod toggle

    private static class_304 togglePosSource;

    // Global binds (change the global mode override):
    private static class_304 cycleMode_global;
    private static class_304 forceOn_global;
    private static class_304 forceOff_global;
    private static class_304 forceToggle_global;
    private static class_304 modeForceOn_global;
    private static class_304 modeForceOff_global;
    private static class_304 modeAuto_global;

    // Per-dimension binds (change the current dimension's mode):
    private static class_304 cycleMode;
    private static class_304 forceOn;
    private static class_304 forceOff;
    private static class_304 forceToggle;
    private static class_304 modeForceOn;
    private static class_304 modeForceOff;
    private static class_304 modeAuto;

    // These are not used when the player is not in a world:
    private static class_304 incY;
    private static class_304 decY;
    private static class_304 toggleDimOverride;
    private static class_304 toggleDirection;

    /**
     * The status last written to Distant Horizons. It starts as NA, so a world whose first
     * computed status is NA never touches the setting. The first ENABLED or DISABLED status is
     * written.
     */
    private DHDPState.ComputedDHShouldBeEnabledStatus lastAppliedEnabled = DHDPState.ComputedDHShouldBeEnabledStatus.NA;

    @Override
    public void onInitializeClient() {
        // Loads the config before any binding or tick handler exists. A missing file is written
        // with defaults. The false returned by a failed load is ignored here, so the built-in
        // defaults stay in effect.
        DHDPState.load();

        DHDPDebugEntries.register();

        // Every binding below is registered under this one category.
        class_304.class_11900 category = class_304.class_11900.method_74698(
                class_2960.method_60655("dhdimensionprofiles", "dhdimensionprofiles")
        );

        // -1 means the key is unbound by default
        toggleMod = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.toggle_mod",
                -1,
                category
        ));

        togglePosSource = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.toggle_pos_source",
                -1,
                category
        ));

        // Global binds (change the global mode override):
        cycleMode_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.cycle_mode.global",
                -1,
                category
        ));

        forceOn_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.force_on.global",
                -1,
                category
        ));

        forceOff_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.force_off.global",
                -1,
                category
        ));

        forceToggle_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.force_toggle.global",
                -1,
                category
        ));

        modeForceOn_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.mode_force_on.global",
                -1,
                category
        ));

        modeForceOff_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.mode_force_off.global",
                -1,
                category
        ));

        modeAuto_global = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.mode_auto.global",
                -1,
                category
        ));

        // Per-dimension binds (change the current dimension's mode):
        cycleMode = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.cycle_mode",
                -1,
                category
        ));

        forceOn = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.force_on",
                -1,
                category
        ));

        forceOff = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.force_off",
                -1,
                category
        ));

        forceToggle = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.force_toggle",
                -1,
                category
        ));

        modeForceOn = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.mode_force_on",
                -1,
                category
        ));

        modeForceOff = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.mode_force_off",
                -1,
                category
        ));

        modeAuto = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.mode_auto",
                -1,
                category
        ));

        // These are not used when the player is not in a world:
        incY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.inc_y",
                -1,
                category
        ));

        decY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.dec_y",
                -1,
                category
        ));

        toggleDimOverride = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.toggle_dim_override",
                -1,
                category
        ));

        toggleDirection = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dhdimensionprofiles.toggle_direction",
                -1,
                category
        ));


        // The handler is registered last, so every static binding field is assigned before any
        // tick can read it.
        ClientTickEvents.END_CLIENT_TICK.register(this::onEndClientTick);
    }

    private void onEndClientTick(class_310 client) {
        // Both handleKeybinds and applyDhLogic depend on this check. In AUTO mode with the PLAYER
        // source, computeDhShouldBeEnabled reads field_1724 without checking it for null.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Key presses are handled before the status is computed, so a change made on this tick
        // reaches Distant Horizons on the same tick.
        handleKeybinds(client);
        applyDhLogic(client);
    }

    private void handleKeybinds(class_310 client) {

        // Each true result from method_1436 toggles the flag once. An even number of them in one
        // tick leaves modEnabled where it was, but the config is still saved and a message is sent
        // for each one.
        while (toggleMod.method_1436()) {
            DHDPState.modEnabled = !DHDPState.modEnabled;
            DHDPState.markDirty();
            send(client, "DHDP: Mod " + (DHDPState.modEnabled ? "ENABLED" : "DISABLED"));
        }

        while (togglePosSource.method_1436()) {
            DHDPState.positionSource = switch (DHDPState.positionSource) {
                case PLAYER -> DHDPState.PositionSource.CAMERA;
                case CAMERA -> DHDPState.PositionSource.PLAYER;
            };
            DHDPState.markDirty();
            send(client, "DHDP: Using " + (DHDPState.positionSource == DHDPState.PositionSource.PLAYER ? "PLAYER position" : "CAMERA position"));
        }


        // Global binds (change the global mode override):
        while (cycleMode_global.method_1436()) {
            // Cycles the global override in the order NONE, FORCE_ON, FORCE_OFF, then back to
            // NONE.
            DHDPState.modeOverride = switch (DHDPState.modeOverride) {
                case NONE -> DHDPState.ModeOverride.FORCE_ON;
                case FORCE_ON -> DHDPState.ModeOverride.FORCE_OFF;
                case FORCE_OFF -> DHDPState.ModeOverride.NONE;
            };
            DHDPState.markDirty();
            send(client, "DHDP: Mode override " + DHDPState.modeOverride + " (this dimension)");
        }
        // Works as a toggle between FORCE_ON and NONE. From FORCE_OFF it goes straight to
        // FORCE_ON.
        while (forceOn_global.method_1436()) {
            if (DHDPState.modeOverride == DHDPState.ModeOverride.FORCE_ON) {
                DHDPState.modeOverride = DHDPState.ModeOverride.NONE;
                DHDPState.markDirty();
                send(client, "DHDP: Mode override NONE (this dimension)");
            } else {
                DHDPState.modeOverride = DHDPState.ModeOverride.FORCE_ON;
                DHDPState.markDirty();
                send(client, "DHDP: Mode override FORCE_ON (this dimension)");
            }
        }
        // Works as a toggle between FORCE_OFF and NONE. From FORCE_ON it goes straight to
        // FORCE_OFF.
        while (forceOff_global.method_1436()) {
            if (DHDPState.modeOverride == DHDPState.ModeOverride.FORCE_OFF) {
                DHDPState.modeOverride = DHDPState.ModeOverride.NONE;
                DHDPState.markDirty();
                send(client, "DHDP: Mode override NONE (this dimension)");
            } else {
                DHDPState.modeOverride = DHDPState.ModeOverride.FORCE_OFF;
                DHDPState.markDirty();
                send(client, "DHDP: Mode override FORCE_OFF (this dimension)");
            }
        }
        // Flips between FORCE_ON and FORCE_OFF. From NONE it goes to FORCE_ON, because only an
        // exact FORCE_ON goes to FORCE_OFF.
        while (forceToggle_global.method_1436()) {
            if (DHDPState.modeOverride == DHDPState.ModeOverride.FORCE_ON) {
                DHDPState.modeOverride = DHDPState.ModeOverride.FORCE_OFF;
                DHDPState.markDirty();
                send(client, "DHDP: Mode override FORCE_OFF (this dimension)");
            } else {
                DHDPState.modeOverride = DHDPState.ModeOverride.FORCE_ON;
                DHDPState.markDirty();
                send(client, "DHDP: Mode override FORCE_ON (this dimension)");
            }
        }
        // Sets the override without checking it, so a repeat leaves the value unchanged but still
        // saves and sends a message.
        while (modeForceOn_global.method_1436()) {
            DHDPState.modeOverride = DHDPState.ModeOverride.FORCE_ON;
            DHDPState.markDirty();
            send(client, "DHDP: Mode override FORCE_ON (this dimension)");
        }
        while (modeForceOff_global.method_1436()) {
            DHDPState.modeOverride = DHDPState.ModeOverride.FORCE_OFF;
            DHDPState.markDirty();
            send(client, "DHDP: Mode override FORCE_OFF (this dimension)");
        }
        while (modeAuto_global.method_1436()) {
            DHDPState.modeOverride = DHDPState.ModeOverride.NONE; // ModeOverride has no AUTO, NONE defers to the dimension's mode
            DHDPState.markDirty();
            send(client, "DHDP: Mode override NONE (this dimension)");
        }



        // This reads the live map entry, so the edits below change the stored settings with no put
        // needed. getForDimension creates a default entry when none exists, so just ticking in a
        // new dimension adds it to the map, and the next save writes it to disk. These
        // per-dimension modes only take effect while modeOverride is NONE.
        DHDPState.DimensionSettings dim = DHDPState.getForCurrentDimension(client);


        // Per-dimension binds (change the current dimension's mode):
        while (cycleMode.method_1436()) {
            // Cycles the dimension's mode in the order AUTO, FORCE_ON, FORCE_OFF, then back to
            // AUTO.
            dim.mode = switch (dim.mode) {
                case AUTO -> DHDPState.Mode.FORCE_ON;
                case FORCE_ON -> DHDPState.Mode.FORCE_OFF;
                case FORCE_OFF -> DHDPState.Mode.AUTO;
            };
            DHDPState.markDirty();
            send(client, "DHDP: Mode " + dim.mode + " (this dimension)");
        }
        // Works as a toggle between FORCE_ON and AUTO. From FORCE_OFF it goes to FORCE_ON.
        while (forceOn.method_1436()) {
            if (dim.mode == DHDPState.Mode.FORCE_ON) {
                dim.mode = DHDPState.Mode.AUTO;
                DHDPState.markDirty();
                send(client, "DHDP: Mode AUTO (this dimension)");
            } else {
                dim.mode = DHDPState.Mode.FORCE_ON;
                DHDPState.markDirty();
                send(client, "DHDP: Mode FORCE_ON (this dimension)");
            }
        }
        // Works as a toggle between FORCE_OFF and AUTO. From FORCE_ON it goes to FORCE_OFF.
        while (forceOff.method_1436()) {
            if (dim.mode == DHDPState.Mode.FORCE_OFF) {
                dim.mode = DHDPState.Mode.AUTO;
                DHDPState.markDirty();
                send(client, "DHDP: Mode AUTO (this dimension)");
            } else {
                dim.mode = DHDPState.Mode.FORCE_OFF;
                DHDPState.markDirty();
                send(client, "DHDP: Mode FORCE_OFF (this dimension)");
            }
        }
        // Flips between FORCE_ON and FORCE_OFF. From AUTO it goes to FORCE_ON.
        while (forceToggle.method_1436()) {
            if (dim.mode == DHDPState.Mode.FORCE_ON) {
                dim.mode = DHDPState.Mode.FORCE_OFF;
                DHDPState.markDirty();
                send(client, "DHDP: Mode FORCE_OFF (this dimension)");
            } else {
                dim.mode = DHDPState.Mode.FORCE_ON;
                DHDPState.markDirty();
                send(client, "DHDP: Mode FORCE_ON (this dimension)");
            }
        }
        while (modeForceOn.method_1436()) {
            dim.mode = DHDPState.Mode.FORCE_ON;
            DHDPState.markDirty();
            send(client, "DHDP: Mode FORCE_ON (this dimension)");
        }
        while (modeForceOff.method_1436()) {
            dim.mode = DHDPState.Mode.FORCE_OFF;
            DHDPState.markDirty();
            send(client, "DHDP: Mode FORCE_OFF (this dimension)");
        }
        while (modeAuto.method_1436()) {
            dim.mode = DHDPState.Mode.AUTO;
            DHDPState.markDirty();
            send(client, "DHDP: Mode AUTO (this dimension)");
        }


        // These are not used when the player is not in a world:
        while (incY.method_1436()) {
            // Each step adds exactly 1.0 with no bounds, and any fraction loaded from the config
            // is kept. For example, 40.5 becomes 41.5. The threshold only matters in AUTO mode.
            dim.thresholdY += 1.0;
            DHDPState.markDirty();
            send(client, "DHDP: Threshold Y = " + dim.thresholdY + " (this dimension)");
        }
        while (decY.method_1436()) {
            // Subtracts 1.0 with no lower bound, so the threshold can go below any world height.
            // For example, 40.0 becomes 39.0.
            dim.thresholdY -= 1.0;
            DHDPState.markDirty();
            send(client, "DHDP: Threshold Y = " + dim.thresholdY + " (this dimension)");
        }
        while (toggleDimOverride.method_1436()) {
            // With overrides turned off, computeDhShouldBeEnabled returns NA, so on this same tick
            // applyDhLogic writes null to Distant Horizons.
            dim.overridesEnabled = !dim.overridesEnabled;
            DHDPState.markDirty();
            send(client, "DHDP: Overrides " + (dim.overridesEnabled ? "ENABLED" : "DISABLED") + " (this dimension)");
        }
        while (toggleDirection.method_1436()) {
            // Swaps which side of thresholdY disables. A Y exactly at the threshold stays enabled
            // either way.
            dim.direction = dim.direction == DHDPState.DimensionSettings.DisableDirection.BELOW
                    ? DHDPState.DimensionSettings.DisableDirection.ABOVE
                    : DHDPState.DimensionSettings.DisableDirection.BELOW;
            DHDPState.markDirty();
            send(client, "DHDP: Disable direction = " + dim.direction + " (this dimension)");
        }
    }

    private void applyDhLogic(class_310 client) {
        // The configs value can be null while Distant Horizons is not ready. Returning here leaves
        // lastAppliedEnabled unchanged, so the pending status is written on a later tick once the
        // API is available.
        IDhApiConfig api = DhApi.Delayed.configs;
        if (api == null) return;

        IDhApiGraphicsConfig graphics = api.graphics();
        if (graphics == null) return;

        // When field_1687 is null the result is NA. The guard in onEndClientTick already stops
        // this method from running in that case, though.
        DHDPState.ComputedDHShouldBeEnabledStatus shouldEnable = DHDPState.computeDhShouldBeEnabled(client);

        // The setting is written only when the status changes. A value set elsewhere in Distant
        // Horizons stays in place until the computed status next changes.
        if (shouldEnable != lastAppliedEnabled) {

            if (shouldEnable == DHDPState.ComputedDHShouldBeEnabledStatus.NA) {
                // NA writes null instead of true or false, so leaving the mod's control also
                // clears the value this class last wrote.
                graphics.renderingEnabled().setValue(null);
            } else {
                graphics.renderingEnabled().setValue(shouldEnable == DHDPState.ComputedDHShouldBeEnabledStatus.ENABLED);
            }

            // This is updated only after a write, so lastAppliedEnabled always matches the last
            // value actually passed to setValue.
            lastAppliedEnabled = shouldEnable;
        }
    }

    private void send(class_310 client, String msg) {
        if (client.field_1724 != null) {
            // Messages are dropped while field_1724 is null. onEndClientTick already returns in
            // that case, so every call made from handleKeybinds gets through.
            client.field_1724.method_7353(class_2561.method_43470(msg), true);
        }
    }
}
