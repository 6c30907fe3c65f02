/*
 * Reads three per-dimension switches from the plugin configuration once, at construction, and
 * answers whether a head may drop in a given world environment; a missing key defaults to true.
 */
package main;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class DimensionConfig {
    private final boolean overworldEnabled;
    private final boolean netherEnabled;
    private final boolean endEnabled;

    public DimensionConfig(FileConfiguration config) {
        this.overworldEnabled = config.getBoolean("head_drop_overworld", true);
        this.netherEnabled = config.getBoolean("head_drop_nether", true);
        this.endEnabled = config.getBoolean("head_drop_end", true);
    }

    public boolean isDropAllowed(World.Environment environment) {
        switch (environment) {
            case NORMAL:
                return overworldEnabled;
            case NETHER:
                return netherEnabled;
            case THE_END:
                return endEnabled;
            // Any environment other than the three named ones gets no drop.
            default:
                return false;
        }
    }
}
