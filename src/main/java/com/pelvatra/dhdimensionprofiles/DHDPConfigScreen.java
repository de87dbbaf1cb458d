/*
 * Builds the mod's settings screen from the shared DHDPState. asOptions collects dimension ids and
 * turns the global fields, plus each dimension's settings, into headers, option objects and a
 * threshold text field. method_60325 adds those entries to the screen's list, and method_31387
 * lays out a bottom grid with a Reset button and a second button. Every option setter writes
 * straight into DHDPState or into a dimension's settings object, so edits change memory at once,
 * and method_25432 writes them out with DHDPState.save. Reset restores defaults, saves, then opens
 * a fresh copy of this screen so every control is rebuilt from the new values.
 */
package com.pelvatra.dhdimensionprofiles;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5244;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7172;
import net.minecraft.class_7842;
import net.minecraft.class_7845;
import net.minecraft.class_7924;

@Environment(EnvType.CLIENT)
public class DHDPConfigScreen extends class_4667 {

    /**
     * Passes the parent screen and the client's field_1690 to the superclass, with the translated
     * title key "dhdimensionprofiles.options".
     */
    public DHDPConfigScreen(class_437 parent) {
        super(parent, class_310.method_1551().field_1690, class_2561.method_43471("dhdimensionprofiles.options"));
    }

    @Override
    protected void method_60325() {

        // field_51824 is the list that receives the rows; while it is null there is nowhere to put
        // them, so nothing is added.
        if (this.field_51824 == null) return;

        // Add normal option instances + widgets
        var list = asOptions();

        // asOptions returns two kinds of entry in one list: option objects (class_7172) go through
        // method_20406 and widgets (class_339) through method_20407. Entries of any other type are
        // skipped. The list order is kept, so each header lands above the controls of its section.
        for (Object entry : list) {
            if (entry instanceof class_7172<?> opt) {
                this.field_51824.method_20406(opt);
                continue;
            }

            if (entry instanceof class_339 w) {
                this.field_51824.method_20407(w, null);
            }
        }
    }

    @Override
    protected void method_31387() {

        // The grid is created with three columns, and each button is added with a span of 3, so
        // Reset and the second button each fill a whole row, one above the other, at a width of
        // 200.
        class_7845 grid = new class_7845();
        grid.method_46458().method_46466(4, 2, 4, 2);
        class_7845.class_7939 adder = grid.method_47610(3);

        adder.method_47613(
                class_4185.method_46430(class_2561.method_43470("Reset"), b -> {
                    // The order matters: defaults are restored and written out before a new screen
                    // opens with the same parent (field_21335). The options built by asOptions
                    // captured the old values when they were made and would keep showing them.
                    DHDPState.resetToDefaults();
                    DHDPState.save();
                    this.field_22787.method_1507(new DHDPConfigScreen(this.field_21335)); // reload UI
                }).method_46432(200).method_46431(),
                3
        );

        // This button only calls method_25419 on this screen; saving happens in method_25432.
        adder.method_47613(
                class_4185.method_46430(class_5244.field_24334, b -> this.method_25419()).method_46432(200).method_46431(),
                3
        );

        grid.method_48222();

        this.field_49503.method_48997(grid, positioner -> {
        });

        // The value passed to method_48991 is the grid's height plus 13. For example, a 46-high
        // grid gives 59.
        this.field_49503.method_48991(grid.method_25364() + 13);


        this.method_48640();
    }

    @Override
    public void method_25432() {
        // Option setters change only memory, so this call is what persists the edits. No
        // superclass method is called here.
        DHDPState.save();
    }

    /**
     * Headers are plain text widgets styled bold through method_10982(true) and drawn with this
     * screen's field_22793.
     */
    private class_339 makeHeader(String text) {
        return new class_7842(
                class_2561.method_43470(text).method_27694(s -> s.method_10982(true)),
                this.field_22793
        );
    }

    /**
     * Returns the entries in display order: a GLOBAL header with three global options, then, for
     * each dimension id, a header followed by three options and one threshold field.
     */
    protected List<Object> asOptions() {

        class_310 client = class_310.method_1551();

        // LinkedHashSet keeps insertion order and drops duplicates. The three vanilla dimensions
        // therefore always come first, and an id that is also saved or registered appears only
        // once.
        Collection<String> dimensionIds = new LinkedHashSet<>();

        // With no world loaded (field_1687 is null) there is no registry to read, so the ids are
        // the three vanilla ones plus the keys of DHDPState.getSavedDimensions().
        if (client.field_1687 == null) {
            // fallback: use remembered per-dimension entries + vanilla defaults
            dimensionIds.add(class_1937.field_25179.method_29177().toString());
            dimensionIds.add(class_1937.field_25180.method_29177().toString());
            dimensionIds.add(class_1937.field_25181.method_29177().toString());
            dimensionIds.addAll(DHDPState.getSavedDimensions().keySet());
        } else {
            dimensionIds.add(class_1937.field_25179.method_29177().toString());
            dimensionIds.add(class_1937.field_25180.method_29177().toString());
            dimensionIds.add(class_1937.field_25181.method_29177().toString());

            // With a world loaded, ids are read from the field_41224 registry only if the world's
            // registry manager has it. The current world's own key is then added, so it is listed
            // even when that registry lookup finds nothing.
            client.field_1687.method_30349()
                    .method_58561(class_7924.field_41224)
                    .ifPresent(registry -> {
                        for (class_5321<class_5363> key : ((class_2378<class_5363>) registry.comp_349()).method_42021()) {
                            dimensionIds.add(key.method_29177().toString());
                        }
                    });

            dimensionIds.add(client.field_1687.method_27983().method_29177().toString());
        }

        List<Object> list = new ArrayList<>();

        // ---------- GLOBAL ----------
        list.add(makeHeader("GLOBAL SETTINGS"));

        list.add(class_7172.method_41750(
                "option.dhdimensionprofiles.mod_enabled",
                class_7172.method_42717(class_2561.method_43471("option.dhdimensionprofiles.mod_enabled.tooltip")),
                DHDPState.modEnabled,
                v -> DHDPState.modEnabled = v
        ));

        // Enum options offer every PositionSource constant. The codec converts by name through
        // valueOf, so a string that is not a constant name throws IllegalArgumentException. The
        // display lambda ignores the label text and shows only the value's toString.
        list.add(new class_7172<>(
                "option.dhdimensionprofiles.use_player_pos",
                class_7172.method_42717(class_2561.method_43471("option.dhdimensionprofiles.use_player_pos.tooltip")),
                (text, value) -> class_2561.method_43470("" + value),
                new class_7172.class_7173<>(
                        List.of(DHDPState.PositionSource.values()),
                        Codec.STRING.xmap(DHDPState.PositionSource::valueOf, Enum::name)
                ),
                DHDPState.positionSource,
                v -> DHDPState.positionSource = v
        ));

        list.add(new class_7172<>(
                "option.dhdimensionprofiles.mode.global",
                class_7172.method_42717(class_2561.method_43471("option.dhdimensionprofiles.mode.global.tooltip")),
                (text, value) -> class_2561.method_43470("" + value),
                new class_7172.class_7173<>(
                        List.of(DHDPState.ModeOverride.values()),
                        Codec.STRING.xmap(DHDPState.ModeOverride::valueOf, Enum::name)
                ),
                DHDPState.modeOverride,
                v -> DHDPState.modeOverride = v
        ));

        // ---------- DIMENSIONS ----------
        for (String dimId : dimensionIds) {

            // Ids are the toString of resource keys in namespace:path form, so method_60654 parses
            // them back. The lookup then uses the key's id string, for example
            // "minecraft:overworld".
            class_2960 id = class_2960.method_60654(dimId);
            class_5321<class_5363> dimKey = class_5321.method_29179(class_7924.field_41224, id);

            // The setters below capture this object and write into it directly, so each
            // dimension's controls edit only that dimension's settings.
            DHDPState.DimensionSettings dim = DHDPState.getForDimension(dimKey.method_29177().toString());

            // The header is the raw id in upper case, for example "minecraft:the_nether" becomes
            // "MINECRAFT:THE_NETHER".
            list.add(makeHeader(dimId.toUpperCase()));

            list.add(class_7172.method_41750(
                    "option.dhdimensionprofiles.dim_override",
                    class_7172.method_42717(class_2561.method_43471("option.dhdimensionprofiles.dim_override.tooltip")),
                    dim.overridesEnabled,
                    v -> dim.overridesEnabled = v
            ));

            list.add(new class_7172<>(
                    "option.dhdimensionprofiles.mode",
                    class_7172.method_42717(class_2561.method_43471("option.dhdimensionprofiles.mode.tooltip")),
                    (text, value) -> class_2561.method_43470("" + value),
                    new class_7172.class_7173<>(
                            List.of(DHDPState.Mode.values()),
                            Codec.STRING.xmap(DHDPState.Mode::valueOf, Enum::name)
                    ),
                    dim.mode,
                    v -> dim.mode = v
            ));

            list.add(new class_7172<>(
                    "option.dhdimensionprofiles.direction",
                    class_7172.method_42717(class_2561.method_43471("option.dhdimensionprofiles.direction.tooltip")),
                    (text, value) -> class_2561.method_43470("" + value),
                    new class_7172.class_7173<>(
                            List.of(DHDPState.DimensionSettings.DisableDirection.values()),
                            Codec.STRING.xmap(
                                    DHDPState.DimensionSettings.DisableDirection::valueOf,
                                    Enum::name
                            )
                    ),
                    dim.direction,
                    v -> dim.direction = v
            ));

            // The field is given the current thresholdY, and each new value it reports is written
            // back into dim.thresholdY. Its bounds are the most negative and most positive finite
            // doubles.
            DoubleTextFieldWidget thresholdField = new DoubleTextFieldWidget(
                    this.field_22793,
                    0,
                    120,
                    310,
                    20,
                    class_2561.method_43470("Threshold Y"),
                    dim.thresholdY,
                    newValue -> dim.thresholdY = newValue
            )
                    .setTooltip(class_2561.method_43471("option.dhdimensionprofiles.threshold_y.tooltip"))
                    .setMin(-Double.MAX_VALUE)
                    .setMax(Double.MAX_VALUE);

            list.add(thresholdField);
        }

        return list;
    }
}
