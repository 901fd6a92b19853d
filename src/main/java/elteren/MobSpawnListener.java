/*
 * Declares a listener for creature spawn events at normal priority. The constructor and the
 * handler have empty bodies, so no state is kept and a spawn changes nothing.
 */
package elteren;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

class MobSpawnListener implements Listener {

    public MobSpawnListener(ElteRen plugin) {
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onSpawnEvent(CreatureSpawnEvent e) {
    }
}
