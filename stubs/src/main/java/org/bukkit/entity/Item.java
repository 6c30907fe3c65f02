// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Item {
    private final int number;
    private final UUID uniqueId = UUID.randomUUID();
    private final Location location;
    private boolean glowing;
    private boolean dead;

    public Item(int number, Location location) {
        this.number = number;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns the stored Location itself, so adding to it moves the item; Bukkit returns a copy.
     */
    public Location getLocation() {
        return location;
    }

    public void setGlowing(boolean glowing) {
        if (this.glowing != glowing) {
            System.out.println(this + " glowing " + glowing);
        }
        this.glowing = glowing;
    }

    public void remove() {
        if (!dead) {
            System.out.println(this + " removed");
        }
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    @Override
    public String toString() {
        return "item " + number;
    }
}
