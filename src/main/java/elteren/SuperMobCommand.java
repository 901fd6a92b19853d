/*
 * Handles the SuperMobs command. One argument picks reload, about or help, two arguments play a
 * record effect at the sending player, and any other count prints help. Reload stops the plugin's
 * parts, drops every listener the plugin registered and runs onEnable again, which also reloads
 * the config and makes new command executors. The method always returns true, so the server never
 * adds its own usage text.
 */
package elteren;

import org.bukkit.Effect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

class SuperMobCommand implements CommandExecutor {

    private final ElteRen plugin;

    public SuperMobCommand(ElteRen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmnd, String string, String[] strings) {

        Player p = null;
        if (cs instanceof Player) {
            p = (Player) cs;
        }

        if (strings.length == 1) {
            if (strings[0].equalsIgnoreCase("reload")
                    && (cs.isOp() || cs.hasPermission("supermobs.snake.reload") || cs.hasPermission("supermobs.snake.*"))) {
                // onDisable still sees the flags of the config loaded earlier, so it stops what
                // was started, and onEnable then loads the config anew.
                plugin.onDisable();
                // onEnable registers the listeners again, so the old ones are dropped first.
                HandlerList.unregisterAll(plugin);
                plugin.onEnable();
                cs.sendMessage("Reloaded!");
            } else if (strings[0].equalsIgnoreCase("about")) {
                cs.sendMessage("§3Supermobs was made by §6Alex Rowan§3. for more information go to :");
                cs.sendMessage("§3 http://mobs-plugin.example/");
            } else {
                printHelp(cs);
            }
        } else if (strings.length == 2) {
            // sound needs op or one of two permissions, and without them it falls to the help
            // text.
            if (strings[0].equalsIgnoreCase("sound")
                    && (cs.isOp() || cs.hasPermission("supermobs.snake.sound") || cs.hasPermission("supermobs.*"))) {
                if (null == p) {
                    cs.sendMessage("Command needs to be sent as a player.");
                    return true;
                }
                // A non-numeric second argument gets the help text.
                try {
                    // The parsed number goes in as the effect's data value and is heard within a
                    // radius of 500.
                    p.getWorld().playEffect(p.getLocation(), Effect.RECORD_PLAY, Integer.parseInt(strings[1]), 500);
                } catch (NumberFormatException nfe) {
                    printHelp(cs);
                    return true;
                }
                cs.sendMessage("Playing all the greatest hits.");
            } else {
                printHelp(cs);
            }
        } else {
            printHelp(cs);
        }
        return true;
    }

    /**
     * Shown for any input that matches no branch the sender may use, including a bad number for
     * sound.
     */
    private void printHelp(CommandSender cs) {
        cs.sendMessage("§b======SuperMobs Help========");
        cs.sendMessage("§b=/sb reload");
        cs.sendMessage("§b=/sb about");
        cs.sendMessage("§b=/snake");
        cs.sendMessage("§b=/lavasnake");
        cs.sendMessage("§b=/watersnake");
        cs.sendMessage("§b=/sb sound <2256/2257/........../2265/2266>");
        cs.sendMessage("§b= http://mobs-plugin.example/");
        cs.sendMessage("§b============================");
    }
}
