// Stand-in for the Bukkit API, written for this plug-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    /**
     * A period of zero or less runs the task once here; Bukkit repeats a zero period every tick.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, now + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void advance(long ticks) {
        for (long end = now + ticks; now < end; ) {
            now++;
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.due == now) {
                    task.cancelled = task.period <= 0;
                    task.due += task.period;
                    task.task.run();
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
