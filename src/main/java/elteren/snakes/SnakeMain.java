/*
 * Owns the shared list of snakes and the snake config manager. onEnable loads the config and
 * starts a repeating sweep that drops dead snakes; onDisable stops it and kills every remaining
 * snake.
 */
package elteren.snakes;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;

import elteren.ElteRen;

public class SnakeMain {

    private final ElteRen plugin;
    private FileManagerSnake fm;

    private ArrayList<Snake> snakes = new ArrayList<Snake>();

    /**
     * Scheduler id of the sweep, -1 until startKillSweep runs.
     */
    private int PID_KILL = -1;

    public SnakeMain(ElteRen plugin) {
        this.plugin = plugin;
        fm = new FileManagerSnake(this.plugin);
    }

    public void onEnable() {
        fm.load();
        startKillSweep();
    }

    public void onDisable() {
        Bukkit.getScheduler().cancelTask(PID_KILL);
        if (snakes.isEmpty()) return;
        while (snakes.size() > 0) {
            snakes.get(0).killSnake();
            snakes.remove(0);
        }
    }

    public FileManagerSnake getFm() {
        return fm;
    }

    public ArrayList<Snake> getSnakes() {
        return snakes;
    }

    public void startKillSweep() {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                if (snakes.isEmpty()) return;
                Iterator<Snake> itr = snakes.iterator();

                // drop dead snakes from the list
                while (itr.hasNext()) {
                    Snake s = itr.next();
                    if (s.isDead()) {
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        itr.remove();
                    }
                }
            }
        };

        // Runs on the main server thread after 40 ticks and then every 2 ticks, alongside the
        // event handlers that change the same list.
        PID_KILL = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, r, 40, 2);
    }

}
