// Stand-in server: repeating tasks that run when the server ticks.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftScheduler implements BukkitScheduler {

    private static class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long next;

        Task(int id, Runnable runnable, long next, long period) {
            this.id = id;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private int nextId = 1;
    private long currentTick;

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // The plugin argument is not kept, unlike Bukkit, which ties each task to its plugin so
        // that plugin's tasks can be cancelled together.
        tasks.add(new Task(nextId, task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
        return nextId++;
    }

    @Override
    public void cancelTask(int taskId) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).id == taskId) {
                tasks.remove(i);
            }
        }
    }

    /** Ids of the tasks still scheduled. */
    public List<Integer> getPendingTasks() {
        // Gives task ids, unlike Bukkit, whose list holds BukkitTask objects.
        List<Integer> ids = new ArrayList<Integer>();
        for (Task t : tasks) {
            ids.add(t.id);
        }
        return ids;
    }

    /** One server tick: every task that is due runs, in the order it was scheduled. */
    void tick() {
        currentTick++;
        for (Task t : new ArrayList<Task>(tasks)) {
            if (tasks.contains(t) && t.next <= currentTick) {
                t.next += t.period;
                try {
                    t.runnable.run();
                } catch (RuntimeException e) {
                    CraftServer.log("Task " + t.id + " threw an exception");
                    e.printStackTrace(System.out);
                }
            }
        }
    }
}
