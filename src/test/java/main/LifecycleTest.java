/*
 * Checks enabling, which copies the bundled config and creates an empty stats file, and stopping,
 * which writes the in-memory stats back for the next start.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LifecycleTest extends ServerTest {
    @Test
    void enablingCopiesConfigCreatesStatsAndRegistersHead() throws Exception {
        assertTrue(start().contains("HeadDrop plugin has been enabled"));
        assertEquals(Files.readString(dataFile("config.yml").toPath()),
                new String(getClass().getResourceAsStream("/config.yml").readAllBytes()));
        assertEquals("{}", Files.readString(dataFile("stats.json").toPath()));
        assertTrue(run("head reload").contains("This command can only be executed by a player"));
    }

    @Test
    void stoppingSavesStatsAndTheLimitHoldsAfterRestart() throws Exception {
        start("limit_head_drops_enabled: true", "max_heads_per_player: 1");
        run("kill Alice");
        // Emptying the file first shows that the count written on stop comes from memory.
        Files.writeString(dataFile("stats.json").toPath(), "{}");
        server.stop();
        assertTrue(Files.readString(dataFile("stats.json").toPath()).contains("{\"name\":\"Alice\",\"heads_dropped\":1}"));

        // config.yml still holds the limit appended by the first start, so no settings are passed
        // here.
        start();
        assertFalse(run("kill Alice").contains("dropped"));
        assertTrue(run("kill Bob").contains("dropped"));
    }
}
