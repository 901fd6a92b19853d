// Stand-in for the WorldGuard plug-in: one region manager for the one world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

    private final RegionManager regionManager = new RegionManager();

    public RegionManager getRegionManager(World world) {
        return regionManager;
    }
}
