// Stand-in for the server API: drops the event handlers a plug-in registered.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftPluginManager;
import org.bukkit.plugin.Plugin;

public class HandlerList {

    public static void unregisterAll(Plugin plugin) {
        ((CraftPluginManager) Bukkit.getServer().getPluginManager()).unregisterAll(plugin);
    }
}
