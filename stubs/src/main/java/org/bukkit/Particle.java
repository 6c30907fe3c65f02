// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit;

public enum Particle {
    FLAME, SOUL_FIRE_FLAME, HEART, PORTAL, END_ROD, SMOKE
}
