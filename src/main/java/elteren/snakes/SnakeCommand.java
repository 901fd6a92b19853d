/*
 * Handles the snake subcommands: spawning a snake at the sender or a named player, taunting one
 * snake onto the sender, untaunting, listing and killing all snakes. onCommand picks a branch from
 * the argument count and the first argument, and each branch checks that the sender is an
 * operator, holds the matching supermobs.snake permission or holds supermobs.*. Every branch reads
 * or changes the snake list owned by snakeMain, so the indexes shown by list are the ones taunt
 * takes. Limits and the default snake settings come from snakeMain's getFm().
 */
package elteren.snakes;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import elteren.ElteRen;

public class SnakeCommand implements CommandExecutor 
{
	/**
	 * Used for the region check before a spawn and handed to each new Snake.
	 */
	private final ElteRen plugin;
	/**
	 * Holds the shared snake list and, through getFm(), the snake limit and the "normal" snake
	 * settings.
	 */
	private final SnakeMain snakeMain;

	public SnakeCommand(ElteRen plugin, SnakeMain sm)
	{
		this.plugin = plugin;
        this.snakeMain = sm;
	}

	/**
	 * Every path returns true, so Bukkit never prints the command's own usage text; the help is
	 * sent by printHelp instead.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmnd, String string, String[] args) {
		
		// Stays null for console senders; the spawn and taunt branches stop early on null before
		// using it.
		Player p=null;
		if(cs instanceof Player)
			p=(Player)cs;
		
		if(args.length==1) 
		{
			// The same three-way permission rule guards every subcommand; a sender who fails it
			// falls through to the later branches and, with one argument, ends in the help text.
			if ((args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("spawn"))&&(cs.isOp()||cs.hasPermission("supermobs.snake.spawn")||cs.hasPermission("supermobs.*"))) 
			{

				if(null==p) {
					cs.sendMessage("Command needs to be sent as a player.");
					return true;
				}
				
				if(cs instanceof Player)
				{
					// A limit of -1 turns the cap off; with a limit of 3 and 3 snakes in the list,
					// the spawn is refused.
					if(snakeMain.getSnakes().size()>=snakeMain.getFm().getSnakeLimit()&&snakeMain.getFm().getSnakeLimit()!=-1)
					{
						cs.sendMessage(ChatColor.RED+"Too many snakes are already active.");
					}
					else if(!plugin.isRegioned(p.getLocation(), new Vector(0,1,0), 8))
					{
						// Spawns at the sender's location, using the same upward vector and size 8
						// that the region check just tested.
						snakeMain.getSnakes().add(new Snake(this.plugin, new Vector(0,1,0), p.getLocation(), p, snakeMain.getFm().getNormal(), 8));
						cs.sendMessage(ChatColor.GREEN+"Omg! It be a snake!");
					}
					else
					{
						cs.sendMessage(ChatColor.RED+"Cannot spawn snakes in this region.");
					}
				}
				else
				{
					System.out.println("Silly console user, that command is for humans!");
				}
			}

			else if ((args[0].equalsIgnoreCase("unagro") || args[0].equalsIgnoreCase("untaunt"))&&(cs.isOp()||cs.hasPermission("supermobs.snake.agro")||cs.hasPermission("supermobs.*"))) 
			{
				if(this.snakeMain.getSnakes().isEmpty())
				{
					cs.sendMessage(ChatColor.RED+"There are no snakes to untaunt right now. ");
					return true;
				}

				if(!(cs instanceof Player))
				{
					System.out.println("Silly human. consoles cannot taunt a snake.");
					return true;
				}
				// Every snake whose target equals the sender is retargeted, so one untaunt can
				// free several snakes.
				for(int i=0;i<this.snakeMain.getSnakes().size();i++)
				{	
					if(p.equals(this.snakeMain.getSnakes().get(i).getTarget()))
					{
						this.snakeMain.getSnakes().get(i).targetNearestEntity();
						// The index matches the numbering printed by list.
						cs.sendMessage(ChatColor.DARK_AQUA+"Snake "+i+" has been untaunted.");
					}
				}
			}
			else if(args[0].equalsIgnoreCase("list")&&(cs.isOp()||cs.hasPermission("supermobs.snake.list")||cs.hasPermission("supermobs.*"))) 
			{
				if(this.snakeMain.getSnakes().isEmpty())
				{
					cs.sendMessage("Snakes list is empty.");
					return true;
				}

				cs.sendMessage("§bSnake List");
				for(int i=0;i<this.snakeMain.getSnakes().size();i++)
				{
					// Dead snakes stay in the list until the sweep drops them, keeping their
					// index, so the numbers shown can have gaps.
					if(!this.snakeMain.getSnakes().get(i).isDead())
					{
						cs.sendMessage("§b"+i+") "+this.snakeMain.getSnakes().get(i).toString());
					}
				}
			}
			else
			{
				// Reached when the first argument matched none of the branches above or the
				// permission for them failed.
				if(args[0].equalsIgnoreCase("kill")&&(cs.isOp()||cs.hasPermission("supermobs.snake.kill")||cs.hasPermission("supermobs.*")))
				{
					// Counted before the loop, so the total includes snakes that were already
					// dead.
					int snakeCount = this.snakeMain.getSnakes().size();
					if(this.snakeMain.getSnakes().isEmpty())
						return true;
					
					Iterator<Snake> itr = this.snakeMain.getSnakes().iterator();
					while(itr.hasNext())
					{
						Snake s = itr.next();
						cs.sendMessage(ChatColor.DARK_AQUA+"Removed "+s.body.size()+" blocks from snake. ");
						if(!s.isDead())
						{
							s.killSnake();
						}
						// Removing through the iterator keeps the loop valid while the list
						// shrinks; dead snakes are dropped too, but killSnake is only called on
						// living ones.
						itr.remove();
					}
					cs.sendMessage(ChatColor.GREEN+"Killed "+snakeCount+" snakes.");
				}
				else
				{
					printHelp(cs);
				}
				
			}

		}
		else if(args.length==2) 
		{
			// The only two-argument forms are taunt by index and spawn at a named player.
			if ((args[0].equalsIgnoreCase("agro") || args[0].equalsIgnoreCase("taunt"))&&(cs.isOp()||cs.hasPermission("supermobs.snake.agro")||cs.hasPermission("supermobs.*"))) 
			{
				if(null==p) {
					cs.sendMessage("Command needs to be sent as a player.");
					return true;
				}
				int i=0;

				if(this.snakeMain.getSnakes().isEmpty())
				{
					cs.sendMessage(ChatColor.RED+"There are no snakes to taunt right now. ");
					return true;
				}
				if(!(cs instanceof Player))
				{
					System.out.println("Silly human. consoles cannot taunt a snake.");
					return true;
				}
				try
				{
					// If parsing fails, the usage line is sent and the command ends.
					i=Integer.parseInt(args[1]);
				}
				catch(NumberFormatException nfe)
				{
					cs.sendMessage(ChatColor.RED+"/sb taunt #");
					return true;
				}
				finally
				{
					// The finally block runs after the parse either way; on a parse failure i is
					// still 0 and the list is not empty, so the check passes and the usage reply
					// stands. With 3 snakes, "taunt 5" or "taunt -1" gets the not-exist reply.
					if(!((this.snakeMain.getSnakes().size()>i)&&(i>=0)))
					{
						cs.sendMessage(ChatColor.RED+"That snake doesn't exist.");
						return true;
					}
				}
				this.snakeMain.getSnakes().get(i).setTarget(p);
				cs.sendMessage(ChatColor.DARK_AQUA+"Snake "+i+" has been taunted.");
			}
			// A separate if rather than else-if, but the keywords do not overlap, so at most one
			// two-argument branch runs.
			if((args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("spawn"))&&(cs.isOp()||cs.hasPermission("supermobs.snake.spawn")||cs.hasPermission("supermobs.*"))) 
			{
				Player pTemp = Bukkit.getPlayer(args[1]);
				// Bukkit.getPlayer returns null when no online player matches the name, which this
				// check catches.
				if(null!=pTemp&&pTemp.isOnline()&&pTemp instanceof Player)
				{
					if(!plugin.isRegioned(pTemp.getLocation(), new Vector(0,1,0), 8))
					{
						this.snakeMain.getSnakes().add(new Snake(this.plugin, new Vector(0,1,0), pTemp.getLocation(), pTemp, this.snakeMain.getFm().getNormal(), 8));
						pTemp.sendMessage(ChatColor.GREEN+"Omg! It be a snake!");
						cs.sendMessage("Spawned a snake at "+args[1]+"'s location.");
					}
					else
					{
						cs.sendMessage("area is regioned.");
					}
				}
				else
				{
					cs.sendMessage("That user is not available.");
				}
			}
		}
		else 
		{
			// Any argument count other than one or two shows the help.
			printHelp(cs);
			return true;
		}
		return true;
	}
	

	
	private void printHelp(CommandSender cs)
	{
		cs.sendMessage("§b======SuperMobs Help========");
		cs.sendMessage("§b=/snake spawn");
		cs.sendMessage("§b=/lavasnake");
		cs.sendMessage("§b=/watersnake");
		cs.sendMessage("§b=/snake kill");
		cs.sendMessage("§b=/snake untaunt");
		cs.sendMessage("§b=/snake taunt <#>");
		cs.sendMessage("§b=/snake list");
		cs.sendMessage("§b= http://dev.bukkit.org/server-mods/supermobs/");
		cs.sendMessage("§b============================");
	}

}
