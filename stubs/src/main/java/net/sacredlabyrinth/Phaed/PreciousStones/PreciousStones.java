// Stand-in for the PreciousStones plug-in: one force-field manager.
package net.sacredlabyrinth.Phaed.PreciousStones;

import org.bukkit.plugin.java.JavaPlugin;

public class PreciousStones extends JavaPlugin {

    private final ForceFieldManager forceFieldManager = new ForceFieldManager();

    public ForceFieldManager getForceFieldManager() {
        return forceFieldManager;
    }
}
