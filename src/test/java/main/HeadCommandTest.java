/*
 * Drives the head command: who may reload and what a reload changes, the replies to the console
 * and to bad arguments, and tab completion.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HeadCommandTest extends ServerTest {
    @Test
    void reloadPutsChangedConfigInForce() throws Exception {
        start();
        // Appended after start, so the setting takes effect only through the reload below.
        configure("head_drop_nether: false");
        run("op Alice", "tp Bob world_nether");
        assertTrue(run("sudo Alice head reload").contains("[to Alice] §aConfiguration reloaded successfully !"));
        assertFalse(run("kill Bob").contains("dropped"));
    }

    @Test
    void reloadNeedsAnOpOrCreativePlayerAndTheReloadArgument() throws Exception {
        start();
        run("gamemode creative Carol", "op Alice");
        assertTrue(run("sudo Carol head reload").contains("reloaded successfully"));
        assertEquals("§cThis command can only be executed by a player\n", run("head reload"));
        assertEquals("[to Bob] §cYou do not have permission to execute this command\n", run("sudo Bob head reload"));
        // Without reload as the argument the executor returns false, so the plugin.yml usage is
        // sent with head as the label.
        assertEquals("[to Alice] /head reload\n", run("sudo Alice head"));
        assertEquals("[to Alice] /head reload\n", run("sudo Alice head save"));
    }

    @Test
    void tabCompletionOffersReload() throws Exception {
        start();
        // The trailing space makes one empty argument, which is a prefix of every word, and RE is
        // lowercased before matching, so both give [reload].
        assertEquals("[reload]\n[reload]\n[]\n", run("tab Alice head ", "tab Alice head RE", "tab Alice head x"));
    }
}
