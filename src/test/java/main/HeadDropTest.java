/*
 * Checks what a player's death does: the named, owned head item with its glow, sound, broadcast
 * and stats entry; how glow and particles stop on pickup, on their timers or never; despawn timed
 * per head; the cases that drop nothing; and colour and particle names read from config.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class HeadDropTest extends ServerTest {
    @Test
    void deathDropsNamedHeadWithSoundBroadcastGlowAndParticles() throws Exception {
        start("head_name: '&e%player% head'", "head_lore: '&7Killed'", "broadcast_head_drop: true",
                "glowing_color: light_blue", "glowing_duration: 2", "particles_duration: 1");
        String drop = run("kill Alice");
        assertTrue(drop.contains("item 1 dropped in world: 1 PLAYER_HEAD named \"§r§eAlice head\", lore [§r§7Killed], owner Alice"));
        assertTrue(drop.contains("team entry added, glowing in AQUA\nitem 1 glowing true"));
        assertTrue(drop.contains("sound BLOCK_BEACON_ACTIVATE in world, volume 10.0, pitch 1.0"));
        assertTrue(drop.contains("[broadcast] §6[HeadDrop]§r §cAlice's§r§6 head has been dropped !§r"));
        assertTrue(Files.readString(dataFile("stats.json").toPath()).contains("{\"name\":\"Alice\",\"heads_dropped\":1}"));

        // The world counts particle calls per type, and the counts expected here and below come to
        // four calls every five ticks: 20 ticks give 16, 5 give 4 and 11000 give 8800.
        assertTrue(run("tick 20").contains("particles in world: {FLAME=16}"));
        // By 40 ticks the glow set to 2 has ended, and the particles set to 1 have already
        // stopped, so nothing else prints.
        assertEquals("item 1 glowing false\n", run("tick 20"));
    }

    @Test
    void pickingUpTheTrackedHeadStopsItsGlowAndParticles() throws Exception {
        start();
        run("kill Alice");
        // The plug-in's pickup handler turns the glow off before the server removes the item,
        // which fixes the order of these two lines.
        assertEquals("item 1 glowing false\nitem 1 removed\n", run("pickup Bob 1"));
        assertEquals("", run("tick 20"));
    }

    @Test
    void eachHeadIsRemovedAtItsOwnDespawnTime() throws Exception {
        start("head_despawn_time: 2", "particles_enabled: false", "glowing_enabled: false");
        // Heads drop at ticks 0 and 20 and are expected gone at ticks 40 and 60, each timed from
        // its own drop.
        run("kill Alice", "tick 20", "kill Bob");
        assertEquals("item 1 removed\n", run("tick 20"));
        assertEquals("item 2 removed\n", run("tick 20"));
    }

    @Test
    void disabledDimensionsCustomWorldsLimitAndZeroChanceDropNothing() throws Exception {
        start("head_drop_end: false", "limit_head_drops_enabled: true", "max_heads_per_player: 1");
        // Alice dies in the end, which is disabled above, and Bob dies in world_custom, whose
        // CUSTOM environment drops nothing.
        assertEquals("", run("tp Alice world_the_end", "tp Bob world_custom", "kill Alice", "kill Bob"));
        assertTrue(run("kill Carol").contains("dropped"));
        // Carol's first head used up the limit of one.
        assertEquals("", run("kill Carol"));

        configure("head_drop_chance: 0");
        run("op Dave", "sudo Dave head reload");
        assertEquals("", run("kill Dave"));
    }

    @Test
    void infiniteDurationsNeverStopOnTheirOwn() throws Exception {
        start("glowing_duration: infinite", "particles_duration: infinite");
        run("kill Alice");
        assertEquals("particles in world: {FLAME=8800}\n", run("tick 11000"));
    }

    @Test
    void colourNamesIgnoreCaseAndUnknownNamesFallBack() throws Exception {
        start("glowing_color: Light_Green", "particle_type: heart");
        assertTrue(run("kill Alice").contains("glowing in GREEN"));
        assertTrue(run("tick 5").contains("{HEART=4}"));

        configure("glowing_color: nope", "particle_type: bogus");
        run("op Alice", "sudo Alice head reload");
        String drop = run("kill Bob");
        assertTrue(drop.contains("glowing in WHITE"));
        assertTrue(drop.contains("[HeadDrop] WARNING Invalid particle type specified: bogus. Defaulting to FLAME."));
        assertTrue(run("tick 5").contains("FLAME=4"));
    }
}
