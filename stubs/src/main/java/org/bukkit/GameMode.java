// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
