package com.jalvovan;

import com.jalvovan.config.EgoConfig;
import com.jalvovan.config.EgoConfigValues;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1542;
import net.minecraft.class_3222;
import net.minecraft.server.StandInConsole;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once per test process, as the console does, and runs each test on a new server
 * that is stopped after it; the config file goes back to the bundled one.
 */
abstract class ConsoleTest {
    /**
     * Built from a fresh EgoConfigValues rather than from EgoConfig, so a config file a test
     * writes never changes these expected texts.
     */
    static final EgoConfigValues.Messages DEFAULT_MESSAGES = new EgoConfigValues().messages;

    StandInConsole console;

    @BeforeAll
    static void boot() throws Exception {
        StandInConsole.boot(Files.createTempDirectory("jalvovan"));
    }

    @BeforeEach
    void startServer() {
        console = new StandInConsole(false);
    }

    @AfterEach
    void stopServer() throws IOException {
        // The server stops before the file is deleted. The load that follows writes the bundled
        // file back (the first-start test checks this), so one test's config never reaches the
        // next.
        console.run("stop");
        Files.deleteIfExists(configFile());
        EgoConfig.load();
    }

    static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("jalvovan.yml");
    }

    static void config(String yaml) throws IOException {
        Files.writeString(configFile(), yaml);
        // Writing the file alone changes nothing; the values take effect only on load.
        EgoConfig.load();
    }

    void run(String... lines) {
        for (String line : lines) console.run(line);
    }

    class_3222 player(String name) {
        return console.server.playerManager.getPlayer(name);
    }

    /** The one item entity in the world. */
    class_1542 potion() {
        // Null when there is none; with several, whichever the map yields first.
        return console.server.world.entities.values().stream().filter(class_1542.class::isInstance).map(class_1542.class::cast).findFirst().orElse(null);
    }

    long count(String text) {
        // Counts matching lines, not occurrences within a line.
        return console.server.output.stream().filter(line -> line.contains(text)).count();
    }

    boolean printed(String text) {
        return count(text) > 0;
    }

    void clearOutput() {
        console.server.output.clear();
    }
}
