/*
 * Handles the water snake command: a permitted player gets a water snake two blocks above their
 * feet, aimed at themselves, unless that spot lies in a protected region.
 */
package elteren.snakes;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import elteren.ElteRen;

public class WaterSnakeCommand implements CommandExecutor
{

	private final SnakeMain snakeMain;
	private final ElteRen plugin;
	public WaterSnakeCommand(ElteRen plugin, SnakeMain snakeMain)
	{
		this.plugin = plugin;
		this.snakeMain = snakeMain;
	}
	
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) 
	{
	    // Operators pass without either permission.
	    if(!(cs.isOp() || cs.hasPermission("supermobs.snake.water") || cs.hasPermission("supermobs.*")))
	    {
	    	cs.sendMessage(ChatColor.RED+"You don't have the 'supermobs.snake.water' permission.");
	    }
	    else if (cs instanceof Player)
        {
	    	Player p = (Player) cs;
	    	// The region check uses the same spot, upward direction and size 6 as the snake about
	    	// to be made.
	    	if(!plugin.isRegioned(p.getLocation().getBlock().getRelative(0,2,0).getLocation(),new Vector(0,1,0),6))
	    	{
	    		snakeMain.getSnakes().add(new WaterSnake(plugin, p.getLocation().getBlock().getRelative(0,2,0).getLocation(),p,new Vector(0,1,0),6));
	    		cs.sendMessage(ChatColor.DARK_AQUA+"Spawned a new "+ChatColor.GOLD + "Water Snake"+ChatColor.DARK_AQUA+". Watch out!");
	    	}
	    	else{
	    		cs.sendMessage(ChatColor.RED+"cannot spawn snakes inside of protected regions.");
	    	}
        }
        else{
        	cs.sendMessage("You can only use this command as a player.");
        }
	    // Returns true in every branch, so Bukkit never shows the command's usage text.
	    return true;
	}
	
}
