/*
 * onEnable builds the snake, cacti and file managers, loads the config, and only sets up snake
 * commands and listeners or starts the cacti part when the config enables them, while the bell
 * listener and the SuperMobs command are set up either way. It then looks up WorldGuard, WorldEdit
 * and PreciousStones and keeps a handle to each, or null when it is absent. The region checks read
 * those handles, so they give real answers only after onEnable has run. onDisable reads the same
 * config flags, so it stops just the parts that were started.
 */
package elteren;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import net.sacredlabyrinth.Phaed.PreciousStones.FieldFlag;
import net.sacredlabyrinth.Phaed.PreciousStones.PreciousStones;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

import elteren.angrycacti.CactiMain;
import elteren.snakes.ItemListener;
import elteren.snakes.LavaSnakeCommand;
import elteren.snakes.SnakeCommand;
import elteren.snakes.SnakeListener;
import elteren.snakes.SnakeMain;
import elteren.snakes.WaterSnakeCommand;

/**
 * The plugin's main class; it extends JavaPlugin, loads the config and
 * registers commands and listeners, and hooks into protection plugins.
 */
public class ElteRen extends JavaPlugin {

    private SnakeMain snakeMain;
    private CactiMain cactiMain;
    private FileManagerMain fm;
    private WorldGuardPlugin wg;
    private WorldEditPlugin we;
    private PreciousStones ps;

    public void onEnable() {

        snakeMain = new SnakeMain(this);
        cactiMain = new CactiMain(this);
        fm = new FileManagerMain(this);
        // The config must be loaded here, before the enable flags below are read.
        fm.load();
        
        if (fm.isEnableSnakes()) {
            snakeMain.onEnable();
            
            getCommand("snake").setExecutor(new SnakeCommand(this, snakeMain));
            getCommand("lavasnake").setExecutor(new LavaSnakeCommand(this, snakeMain));
            getCommand("watersnake").setExecutor(new WaterSnakeCommand(this, snakeMain));
            
            getServer().getPluginManager().registerEvents(new SnakeListener(this), this);
            getServer().getPluginManager().registerEvents(new ItemListener(this), this);
        }
        // Registered whatever the config says, unlike the snake listeners above.
        getServer().getPluginManager().registerEvents(new ScaryBellListener(), this);
        
        if (fm.isEnableCacti()) {
            cactiMain.onEnable();
        }        

        // Grab our dependencies //
        Plugin plTemp = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
        if (null != plTemp && plTemp instanceof WorldGuardPlugin) {
            wg = (WorldGuardPlugin) plTemp;
        } else {
            wg = null;
        }
        
        plTemp = Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
        if (null != plTemp && plTemp instanceof WorldEditPlugin) {
            we = (WorldEditPlugin) plTemp;
        } else {
            we = null;
        }
        
        // getPlugin returns null when PreciousStones is not loaded, and the null passes through
        // the cast, so the region checks below skip the force-field test.
        ps = (PreciousStones) Bukkit.getServer().getPluginManager().getPlugin("PreciousStones");

        // Commands //
        getCommand("SuperMobs").setExecutor(new SuperMobCommand(this));
    }

    /**
     * fm is only set in onEnable, so this depends on onEnable having run first.
     */
    public void onDisable() {

        if (fm.isEnableSnakes()) {
            snakeMain.onDisable();
        }
        
        if (fm.isEnableCacti()) {
            cactiMain.onDisable();
        }
    }

    public void removeDead() {
        new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * Checks whether mob spawning is blocked by protection at the location or
     * at any of the next size locations stepping along v.
     *
     * @param testLoc
     * @param v
     * @param size
     * @return true if a protected location was found
     */
    public boolean isRegioned(Location testLoc, Vector v, int size) {
        // Example: size 2 checks testLoc, then testLoc+v, then testLoc+2v, which is size + 1
        // points in all. The walk stops at the first protected point.
        boolean ret = false;

        // Check if we're in a force-field //
        if (null != ps && ps.getForceFieldManager().hasSourceField(testLoc, FieldFlag.PREVENT_MOB_SPAWN)) {
            ret = true;
        }

        // Check WorldGuard
        if (null != wg && null != we) {
            // WorldGuard is only asked when WorldEdit was also found. Without both, only the
            // force-field result counts.
            RegionManager rm = wg.getRegionManager(testLoc.getWorld());            

            if (null != rm && !rm.getApplicableRegions(testLoc).allows(DefaultFlag.MOB_SPAWNING)) {
                ret = true;
            }
        }

        if (ret) {
            return true;
        }

        if (!ret && size >= 1) {
            // Location.add moves the passed object itself, so after the call the caller's testLoc
            // sits at the last point checked.
            return isRegioned(testLoc.add(v), v, size - 1);
        }

        return false;
    }
    
    /**
     * Same two checks as the single-point isRegioned, but against the mob-damage flags instead of
     * mob spawning.
     */
    public boolean isDamageRegioned(Location testLoc) {
        boolean ret = false;

        // Check if we're in a force-field //
        if (null != ps && ps.getForceFieldManager().hasSourceField(testLoc, FieldFlag.PREVENT_MOB_DAMAGE)) {
            ret = true;
        }

        // Check WorldGuard
        if (null != wg && null != we) {
            RegionManager rm = wg.getRegionManager(testLoc.getWorld());

            if (null != rm && !rm.getApplicableRegions(testLoc).allows(DefaultFlag.MOB_DAMAGE)) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Checks only testLoc, like the stepping overload with size 0, but leaves the Location where
     * it was.
     */
    public boolean isRegioned(Location testLoc) {
        boolean ret = false;

        // Check if we're in a force-field //
        if (null != ps && ps.getForceFieldManager().hasSourceField(testLoc, FieldFlag.PREVENT_MOB_SPAWN)) {
            ret = true;
        }

        // Check WorldGuard
        if (null != wg && null != we) {
            RegionManager rm = wg.getRegionManager(testLoc.getWorld());

            if (null != rm && !rm.getApplicableRegions(testLoc).allows(DefaultFlag.MOB_SPAWNING)) {
                ret = true;
            }
        }

        return ret;
    }

    public FileManagerMain getFm() {
        return fm;
    }

    public SnakeMain getSnakeMain() {
        return snakeMain;
    }
}
