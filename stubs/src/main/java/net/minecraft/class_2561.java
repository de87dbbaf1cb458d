// Stand-in for Minecraft's text (see README: stubs/): plain or translated, translations read from
// the assets/*/lang/en_us.json files on the classpath.
package net.minecraft;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/** A piece of text shown to the player. */
public class class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private class_2583 style = new class_2583(false);

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /** @return the text as written */
    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null);
    }

    /** @return the text that the key names in the loaded language, or the key itself */
    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    /** @return the text as the player reads it */
    public String getString() {
        return key == null ? literal : language().getOrDefault(key, key);
    }

    /** @return this text with its style changed */
    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    if (!assets.getProtocol().equals("file")) continue;
                    try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                        for (Path lang : (Iterable<Path>) namespaces.map(ns -> ns.resolve("lang/en_us.json"))::iterator) {
                            if (!Files.exists(lang)) continue;
                            JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                    .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("Failed to load the language files: " + e);
            }
        }
        return language;
    }
}
