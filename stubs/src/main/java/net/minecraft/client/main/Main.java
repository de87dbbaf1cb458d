// Stand-in for the game's launcher and Fabric Loader's start (see README: stubs/). It starts the
// Distant Horizons stand-in and the mods on the classpath, then plays the game from commands read
// on standard input, one a line, and prints what the player would see.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seibel.distanthorizons.api.DhApi;
import com.seibel.distanthorizons.api.interfaces.config.client.IDhApiGraphicsConfig;
import com.seibel.distanthorizons.api.objects.config.DhApiConfigValue;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_11630;
import net.minecraft.class_11632;
import net.minecraft.class_11631;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4667;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_7172;
import net.minecraft.class_746;
import net.minecraft.class_7924;

/** The host's start, and the game played from standard input. */
public final class Main {
    /** Distant Horizons' rendering setting; the user's own value is on. */
    public static final DhApiConfigValue<Boolean> RENDERING = new DhApiConfigValue<>(true);
    /** The mods' Mod Menu entrypoints. */
    public static final List<ModMenuApi> MOD_MENU = new ArrayList<>();

    private static final class_310 CLIENT = class_310.method_1551();

    private Main() {
    }

    /** Starts the host, then runs the commands on standard input until it ends. */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            String[] words = line.trim().split("\\s+", 3);
            try {
                run(words);
            } catch (NumberFormatException e) {
                System.out.println("Not a number: " + line);
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("Missing an argument: " + line);
            }
        }
    }

    /**
     * Starts Distant Horizons, then every mod whose fabric.mod.json is on the classpath: its
     * client entrypoints are created and initialized, its modmenu entrypoint is kept.
     */
    public static void start() throws Exception {
        IDhApiGraphicsConfig graphics = () -> RENDERING;
        DhApi.Delayed.configs = () -> graphics;
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject entrypoints;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            if (entrypoints == null) continue;
            // Only the client and modmenu entrypoints are read, and each mod's client entrypoints
            // run before the next mod is read; Fabric Loader also runs every mod's main
            // entrypoints, and runs them all before any client one.
            for (ClientModInitializer initializer : create(entrypoints, "client", ClientModInitializer.class)) {
                initializer.onInitializeClient();
            }
            MOD_MENU.addAll(create(entrypoints, "modmenu", ModMenuApi.class));
        }
    }

    private static <T> List<T> create(JsonObject entrypoints, String name, Class<T> type) throws Exception {
        List<T> created = new ArrayList<>();
        if (entrypoints.has(name)) {
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                // Each entry is taken as a plain class name with a no-argument constructor, unlike
                // Fabric Loader, which also accepts entry objects naming a language adapter and
                // entries of the form Class::member.
                created.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return created;
    }

    /** Enters a world in that dimension; its dimension registry holds the vanilla three and that one. */
    public static void join(String dimension) {
        class_2960 id = class_2960.method_60654(dimension);
        Set<class_5321<class_5363>> dimensions = new LinkedHashSet<>();
        for (class_5321<class_1937> vanilla : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            dimensions.add(class_5321.method_29179(class_7924.field_41224, vanilla.method_29177()));
        }
        dimensions.add(class_5321.method_29179(class_7924.field_41224, id));
        class_5455 registries = new class_5455(Map.of(class_7924.field_41224, new class_2378<>(dimensions)));
        CLIENT.field_1687 = new class_1937(new class_5321<>(class_7924.field_41224.id(), id), registries);
        CLIENT.field_1724 = new class_746();
        camera(64);
    }

    /** Moves the camera to that y. */
    public static void camera(double y) {
        CLIENT.field_1773.method_19418().position = new class_243(0, y, 0);
    }

    /** @return the registered binding with that translation key, or null */
    public static class_304 binding(String translationKey) {
        return CLIENT.field_1690.keyBindings.stream()
                .filter(b -> b.translationKey().equals(translationKey)).findFirst().orElse(null);
    }

    /** Runs that many client ticks: the end-of-tick listeners are called once a tick. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(CLIENT));
        }
    }

    /** @return the lines of every registered F3 debug entry that is shown */
    public static List<String> debugLines() {
        class_11630 lines = new class_11630();
        for (class_11632 entry : class_11631.ENTRIES.values()) {
            if (entry.method_72753(false)) entry.method_72751(lines, CLIENT.field_1687, null, null);
        }
        return lines.lines;
    }

    /** @return the rows of the open screen: its options and widgets, then the footer's */
    public static List<Object> rows() {
        List<Object> rows = new ArrayList<>();
        if (CLIENT.screen instanceof class_4667 options) {
            rows.addAll(options.field_51824.rows);
            if (options.field_49503.footer() != null) rows.addAll(options.field_49503.footer().children());
        }
        return rows;
    }

    /** @return a row as the player reads it */
    public static String text(Object row) {
        if (row instanceof class_7172<?> option) return option.text();
        class_332 context = new class_332();
        ((class_339) row).method_48579(context, 0, 0, 0);
        return String.join(" ", context.drawn);
    }

    private static void run(String[] words) {
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "leave" -> {
                CLIENT.field_1687 = null;
                CLIENT.field_1724 = null;
            }
            case "y" -> {
                if (CLIENT.field_1724 == null) System.out.println("Not in a world");
                else CLIENT.field_1724.y = Double.parseDouble(words[1]);
            }
            case "camera" -> camera(Double.parseDouble(words[1]));
            case "keys" -> CLIENT.field_1690.keyBindings.forEach(b -> System.out.println(b.category().name().getString()
                    + ": " + class_2561.method_43471(b.translationKey()).getString() + " (" + b.translationKey() + ")"));
            case "press" -> {
                class_304 binding = binding(words[1]);
                if (binding == null) System.out.println("No key binding " + words[1]);
                else binding.press();
            }
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "dh" -> System.out.println("Distant Horizons rendering: " + (RENDERING.getValue() ? "on" : "off")
                    + (RENDERING.isSetByApi() ? " (set by the API)" : " (the user's own setting)"));
            case "f3" -> debugLines().forEach(System.out::println);
            case "modmenu" -> {
                // Every kept Mod Menu entrypoint's screen is opened in turn, each with the one
                // before as its parent, unlike Mod Menu, which shows a list of mods and opens one
                // config screen only when the player picks that mod.
                for (ModMenuApi api : MOD_MENU) CLIENT.method_1507(api.getModConfigScreenFactory().create(CLIENT.screen));
                printScreen();
            }
            case "click", "type" -> {
                List<Object> rows = rows();
                int n = Integer.parseInt(words[1]);
                Object row = n >= 1 && n <= rows.size() ? rows.get(n - 1) : null;
                if (row instanceof class_7172<?> option && words[0].equals("click")) option.cycle();
                else if (row instanceof class_4185 button && words[0].equals("click")) button.onPress();
                else if (row instanceof class_342 field && words[0].equals("type")) {
                    field.method_25365(true);
                    field.method_1852(words.length > 2 ? words[2] : "");
                    field.method_25365(false);
                } else {
                    System.out.println("No row " + n + " to " + words[0]);
                    return;
                }
                printScreen();
            }
            case "esc" -> {
                if (CLIENT.screen != null) CLIENT.screen.method_25419();
                printScreen();
            }
            default -> System.out.println("Unknown command: " + words[0]);
        }
    }

    private static void printScreen() {
        if (CLIENT.screen == null) {
            System.out.println("(no screen open)");
            return;
        }
        System.out.println("== " + CLIENT.screen.title().getString() + " ==");
        List<Object> rows = rows();
        for (int i = 0; i < rows.size(); i++) System.out.println((i + 1) + ". " + text(rows.get(i)));
    }
}
