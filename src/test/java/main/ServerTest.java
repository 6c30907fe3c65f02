package main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, loaded from plugin.yml as a server loads it. */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream standardOutput;

    @BeforeEach
    void captureOutput() {
        standardOutput = System.out;
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(standardOutput);
    }

    File dataFile(String name) {
        return new File(folder, "plugins/HeadDrop/" + name);
    }

    /** Appends settings to config.yml, overriding the bundled ones. */
    void configure(String... settings) throws IOException {
        File config = dataFile("config.yml");
        if (!config.exists()) {
            config.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
        }
        Files.writeString(config.toPath(), "\n" + String.join("\n", settings) + "\n", StandardOpenOption.APPEND);
    }

    /** Starts the server with these settings; returns what enabling printed. */
    String start(String... settings) throws Exception {
        if (settings.length > 0) {
            configure(settings);
        }
        output.reset();
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.console(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }
}
