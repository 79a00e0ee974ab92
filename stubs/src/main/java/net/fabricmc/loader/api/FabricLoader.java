// Stand-in (stubs/) for Fabric Loader: the config dir under the game dir, and the start that runs the
// entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Makes the config dir when missing, then calls each "main" entrypoint, then each "client" one. */
    public static void launch(Path gameDir) throws IOException, ReflectiveOperationException {
        INSTANCE.gameDir = gameDir;
        Files.createDirectories(INSTANCE.getConfigDir());
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Only a plain class name works here; Fabric also takes entries that name an adapter.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
