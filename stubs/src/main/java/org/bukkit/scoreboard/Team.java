// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;

/**
 * Keeps team color, options and entries in memory; unlike Bukkit, addEntry prints a line and fails
 * when no color is set.
 */
public class Team {
    public enum Option {
        NAME_TAG_VISIBILITY, COLLISION_RULE
    }

    public enum OptionStatus {
        ALWAYS, NEVER
    }

    private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);
    private final Set<String> entries = new HashSet<>();
    private ChatColor color;

    public void setColor(ChatColor color) {
        this.color = color;
    }

    public void setOption(Option option, OptionStatus status) {
        options.put(option, status);
    }

    public void addEntry(String entry) {
        System.out.println("team entry added, glowing in " + color.name());
        entries.add(entry);
    }

    public void removeEntry(String entry) {
        entries.remove(entry);
    }
}
