// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    public enum Environment {
        NORMAL, NETHER, THE_END, CUSTOM
    }

    private final Server server;
    private final String name;
    private final Environment environment;
    private final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);

    World(Server server, String name, Environment environment) {
        this.server = server;
        this.name = name;
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Item dropItemNaturally(Location location, ItemStack stack) {
        Item item = new Item(server.items.size() + 1, location.clone());
        server.items.add(item);
        System.out.println(item + " dropped in " + name + ": " + stack);
        return item;
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        System.out.println("sound " + sound + " in " + name + ", volume " + volume + ", pitch " + pitch);
    }

    /**
     * Counts one per call by type and ignores location, count and offsets; Bukkit spawns count
     * particles at the location.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        particles.merge(particle, 1, Integer::sum);
    }

    void printParticles() {
        if (!particles.isEmpty()) {
            System.out.println("particles in " + name + ": " + particles);
            particles.clear();
        }
    }
}
