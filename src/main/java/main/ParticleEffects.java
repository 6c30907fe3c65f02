/*
 * Spawns a rising puff of particles above a dropped head item from a repeating scheduler task,
 * which a delayed task cancels after a configured number of seconds unless the duration is -1.
 * particlesTask holds only the most recently started task, so stopEffect cancels just that one;
 * the timed cancel captures its own task instead.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class ParticleEffects {
    private final JavaPlugin plugin;
    private final boolean particlesEnabled;
    private final int particlesDuration;
    private final String particleType;
    private BukkitTask particlesTask;

    public ParticleEffects(JavaPlugin plugin, boolean particlesEnabled, int particlesDuration, String particleType) {
        this.plugin = plugin;
        this.particlesEnabled = particlesEnabled;
        this.particlesDuration = particlesDuration;
        this.particleType = particleType;
    }

    public void startEffect(Item droppedHead) {
        if (!particlesEnabled) return;

        // Every 5 ticks, four times a second, 4 particles are spawned, each shifted by up to 0.05
        // blocks either way on X and Z, since (random - 0.5) * 0.1 lies in [-0.05, 0.05).
        final int particles = 4;
        final long interval = 5;
        final double upwardSpeed = 0.05;
        final double spreadRadius = 0.1;

        Particle particle = getParticleType();

        particlesTask = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            @Override
            public void run() {
                // Each particle is spawned at its own copy of the run's location, plus its own
                // random offset.
                Location location = droppedHead.getLocation().clone().add(0, 0.5, 0);

                for (int i = 0; i < particles; i++) {
                    double offsetX = (Math.random() - 0.5) * spreadRadius;
                    double offsetZ = (Math.random() - 0.5) * spreadRadius;
                    // With a count of 0, the three offset arguments act as a direction and speed,
                    // so each particle drifts straight up at 0.05.
                    location.getWorld().spawnParticle(particle, location.clone().add(offsetX, 0, offsetZ), 0, 0, upwardSpeed, 0);
                }
            }
        }, 0L, interval);

        if (particlesDuration != -1) {
            // Cancel this effect's own task, even if a newer effect has started since
            BukkitTask task = particlesTask;
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                if (task != null) {
                    task.cancel();
                }
            }, particlesDuration * 20L);
        }
    }

    public void stopEffect() {
        if (particlesTask != null) {
            particlesTask.cancel();
        }
    }

    private Particle getParticleType() {
        try {
            // Names match regardless of case; an unknown name logs a warning and falls back to
            // FLAME.
            return Particle.valueOf(particleType.toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Invalid particle type specified: " + particleType + ". Defaulting to FLAME.");
            return Particle.FLAME;
        }
    }
}
