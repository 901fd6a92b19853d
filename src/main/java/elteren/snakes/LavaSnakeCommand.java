/*
 * Handles the lava snake command. A permitted player gets a size-6 LavaSnake spawned two blocks
 * above the block they stand in, facing up and targeting them, unless that spot is in a protected
 * region. Senders without permission get a permission message, and other non-players get a message
 * that the command is player-only. The method always returns true, so the command's help text is
 * never shown.
 */
package elteren.snakes;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import elteren.ElteRen;

public class LavaSnakeCommand implements CommandExecutor {

    private final SnakeMain snakeMain;
    private final ElteRen plugin;
    
    public LavaSnakeCommand(ElteRen plugin, SnakeMain snakeMain) {
        this.plugin = plugin;
        this.snakeMain = snakeMain;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Permission is checked before the Player test, so a sender without permission gets the
        // permission message whether or not it is a player.
        if(!sender.isOp() && !sender.hasPermission("supermobs.snake.lava") && !sender.hasPermission("supermobs.*")){
            sender.sendMessage(ChatColor.RED + "You don't have the 'supermobs.snake.lava' permission.");
        }else if (sender instanceof Player) {
            final Player player = (Player) sender;
            // The region check receives the same location, direction and size 6 that the LavaSnake
            // constructor receives on the next line.
            if(!plugin.isRegioned(player.getLocation().getBlock().getRelative(0, 2, 0).getLocation(), new Vector(0,1,0),6)){
	            snakeMain.getSnakes().add(new LavaSnake(plugin,player.getLocation().getBlock().getRelative(0, 2, 0).getLocation(), player,new Vector(0,1,0),6));
	            sender.sendMessage(ChatColor.DARK_AQUA + "Spawned a new \u00a76Lava Snake\u00a73. Watch out!");
            }else{
            	sender.sendMessage(ChatColor.RED + "cannot spawn snakes inside of protected regions.");
            }
        } else {
            sender.sendMessage("You can only use this command as a player.");
        }
        return true; // false will show command help
    }
}
