/*
 * Reads one snake type's settings from a FileConfiguration, with every node under the given
 * prefix, into public fields that start out as defaults. Each plain node that is missing is logged
 * and keeps its default. Material nodes hold two integers joined by a colon. A parse or other
 * error during loading is caught once for the whole read: the node being read is logged, and every
 * field after it keeps its default. listToIntArray is a separate static helper that unboxes an
 * Integer list into an int array.
 */
package elteren.snakes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class SnakeConfig{
	
	public String snakeType="Snake";
	/**
	 * Material pairs: the _a fields are filled from the materials.*_alive nodes and the _d fields
	 * from materials.*_dead.
	 */
	public int[] head_a = { 89, 0 };
	public int[] body_a = { 100, 62 };
	public int[] head_d = { 123, 0 };
	public int[] body_d = { 35, 14 };
	public List<Integer> itemDrops = new ArrayList<Integer>();
	public int expDrops=10;
	public int moveSpeed=7;
	public int seekRange = 50;
	
	public boolean jackpotMobDrops = true;
	public boolean jackpotChests = false;
	public boolean jackpotFurnaces = false;
	public boolean jackpotDispensers = false;
	
	public int mobSpawn = 1000;
	public int blockBreak = 1000;
	public boolean onAnyBlock = false;
	public List<Integer> breakBlocks = new ArrayList<Integer>();
	
	public boolean enableMobSpawning = false;
	public boolean enableBreakSpawning = false;
	
	SnakeConfig(String prefix, String name, FileConfiguration config)
	{
		String node="";
		
		// The name argument is kept as snakeType; only prefix is used to build the node paths.
		snakeType=name;
		
		String[] data = null;
		
		try {
				node = prefix + ".drops.expdrops";
				if (config.contains(node)) {
					expDrops = config.getInt(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				
				node = prefix + ".drops.itemdrops";
				if (config.contains(node)) {
					// Replaces the default list with the one the config returns.
					itemDrops = config.getIntegerList(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				
				node = prefix + ".drops.jackpot.chests";
				if (config.contains(node)) {
					jackpotChests = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".drops.jackpot.furnaces";
				if (config.contains(node)) {
					jackpotFurnaces = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".drops.jackpot.dispensers";
				if (config.contains(node)) {
					jackpotDispensers = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".drops.jackpot.mobdrops";
				if (config.contains(node)) {
					jackpotMobDrops = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				} 
				node = prefix + ".speed";
				if (config.contains(node)) {
					moveSpeed = config.getInt(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".seekrange";
				if (config.contains(node)) {
					seekRange = config.getInt(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".spawn.enablemobspawning";
				if (config.contains(node)) {
					enableMobSpawning = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".spawn.enablebreakspawning";
				if (config.contains(node)) {
					enableBreakSpawning = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".spawn.mobspawn";
				if (config.contains(node)) {
					mobSpawn = config.getInt(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".spawn.blockbreak";
				if (config.contains(node)) {
					blockBreak = config.getInt(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".spawn.onanyblock";
				if (config.contains(node)) {
					onAnyBlock = config.getBoolean(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				node = prefix + ".spawn.ontheseblocks";
				if (config.contains(node)) {
					breakBlocks = config.getIntegerList(node);
				} else {
					System.out.println("error getting value from supermobs config at : " + node);
				}
				
				
				// The value is split on ":", so "89:0" becomes {89, 0}. A value without a colon or
				// with non-numeric parts throws, and the catch below ends the read. Unlike the
				// nodes above, missing material nodes are not logged.
				node = prefix + ".materials.head_alive";
				if (config.contains(node)) {
					data = config.getString(node).split(":");
					head_a = new int[] { Integer.parseInt(data[0]),
							Integer.parseInt(data[1]) };
				} 
				node = prefix + ".materials.body_alive";
				if (config.contains(node)) {
					data = config.getString(node).split(":");
					body_a = new int[] { Integer.parseInt(data[0]),
							Integer.parseInt(data[1]) };
				} 
				node = prefix + ".materials.head_dead";
				if (config.contains(node)) {
					data = config.getString(node).split(":");
					head_d = new int[] { Integer.parseInt(data[0]),
							Integer.parseInt(data[1]) };
				} 
				node = prefix + ".materials.body_dead";
				if (config.contains(node)) {
					data = config.getString(node).split(":");
					body_d = new int[] { Integer.parseInt(data[0]),
							Integer.parseInt(data[1]) };
				}
		} catch (Exception ex) {
			System.out.println("error getting value from supermobs config at : " + node);
		}

	}
	
	/**
	 * Returns an empty array for an empty list; otherwise copies each element in order, so [4, 7]
	 * becomes {4, 7}. A null element would throw NullPointerException when it is unboxed.
	 */
	public static int[] listToIntArray(List<Integer> list)
	{
		if(list.isEmpty())
			return new int[0];
		// Announces the conversion in chat to every player and also on the console, and the loop
		// logs each index.
		Bukkit.broadcastMessage("list");
		System.out.println("list");
		int[] ret = new int[list.size()];
		for(int i = 0;i < list.size();i++)
        {
			System.out.println("list+"+i);
            ret[i] = list.get(i);
        }
		
		return ret;
	}
}
