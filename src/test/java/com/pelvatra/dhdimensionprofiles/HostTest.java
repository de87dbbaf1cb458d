package com.pelvatra.dhdimensionprofiles;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the host once per test class (each class runs in a JVM of its own), from no config file.
 */
abstract class HostTest {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("dhdimensionprofiles.json");
    static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void startHost() throws Exception {
        Files.deleteIfExists(CONFIG);
        Main.start();
    }

    static void press(String key) {
        Main.binding("key.dhdimensionprofiles." + key).press();
    }

    static JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }
}
