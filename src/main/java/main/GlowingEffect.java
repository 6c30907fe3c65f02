/*
 * Makes dropped head items glow in a configured color by adding their UUIDs to a team on the
 * server's main scoreboard, since the team color sets the outline color. The constructor sets the
 * team up at once. startGlowing adds an item and, for a finite duration, schedules stopGlowing to
 * remove it again. When glowing is disabled, both calls do nothing.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class GlowingEffect {
    private final JavaPlugin plugin;
    private final boolean glowingEnabled;
    private final String glowingColor;
    private final int glowingDuration;

    private Team glowingTeam;
    private Scoreboard scoreboard;

    public GlowingEffect(JavaPlugin plugin, boolean glowingEnabled, String glowingColor, int glowingDuration) {
        this.plugin = plugin;
        this.glowingEnabled = glowingEnabled;
        // Upper-casing makes the color lookup case-insensitive, so "white" and "Red" are handled
        // alike.
        this.glowingColor = glowingColor.toUpperCase();
        this.glowingDuration = glowingDuration;
        setupGlowingTeam();
    }

    private void setupGlowingTeam() {
        scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        // A new team is registered only when none of this name exists, so every construction,
        // including those after a reload, reuses and recolors the same team.
        glowingTeam = scoreboard.getTeam("glowingHead");
        if (glowingTeam == null) {
            glowingTeam = scoreboard.registerNewTeam("glowingHead");
        }

        // Unknown color names fall back to white
        ChatColor color = ChatColor.WHITE;
        switch (glowingColor) {
            case "RED" -> color = ChatColor.RED;
            // Names are not mapped literally: GREEN gives DARK_GREEN, LIGHT_GREEN gives GREEN,
            // PINK gives LIGHT_PURPLE and ORANGE gives GOLD.
            case "GREEN" -> color = ChatColor.DARK_GREEN;
            case "BLUE" -> color = ChatColor.BLUE;
            case "LIGHT_BLUE" -> color = ChatColor.AQUA;
            case "LIGHT_GREEN" -> color = ChatColor.GREEN;
            case "GRAY" -> color = ChatColor.GRAY;
            case "PINK" -> color = ChatColor.LIGHT_PURPLE;
            case "YELLOW" -> color = ChatColor.YELLOW;
            case "ORANGE" -> color = ChatColor.GOLD;
            case "PURPLE" -> color = ChatColor.DARK_PURPLE;
        }

        glowingTeam.setColor(color);
        glowingTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
        glowingTeam.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);
    }

    public void startGlowing(Item droppedHead) {
        if (glowingEnabled) {
            glowingTeam.addEntry(droppedHead.getUniqueId().toString());
            droppedHead.setGlowing(true);

            if (glowingDuration != -1) {
                // The duration is in seconds and the scheduler counts 20 ticks per second, so 10
                // becomes 200 ticks; -1 schedules no stop, leaving the head glowing until
                // stopGlowing is called elsewhere.
                Bukkit.getScheduler().runTaskLater(plugin, () -> stopGlowing(droppedHead), glowingDuration * 20L);
            }
        }
    }

    public void stopGlowing(Item droppedHead) {
        if (glowingEnabled) {
            glowingTeam.removeEntry(droppedHead.getUniqueId().toString());
            droppedHead.setGlowing(false);
        }
    }
}
