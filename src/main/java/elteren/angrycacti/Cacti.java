/*
 * Declares a class whose constructor takes a plugin, snake manager and start location but keeps
 * none of them.
 */
package elteren.angrycacti;

import org.bukkit.Location;

import elteren.ElteRen;
import elteren.snakes.SnakeMain;

public class Cacti {
	public Cacti(ElteRen plugin,SnakeMain snakeMain,Location startLoc){
	}
}
