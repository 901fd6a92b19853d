/*
 * A snake variant that always uses the water config and hands the three listed block ids to
 * setDeathBlocks, whichever constructor builds it.
 */
package elteren.snakes;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

import elteren.ElteRen;

class WaterSnake extends Snake
{
	/**
	 * Direction is set to upright
	 * @param sm
	 * @param startLoc
	 * @param target
	 */
	public WaterSnake(ElteRen sm,Location startLoc, LivingEntity target)
	{
		// Starts upright with size 6.
		super(sm, new Vector(0,1,0), startLoc, target,sm.getSnakeMain().getFm().getWater(),6);
		ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
		deathBlocks.add(10);
		deathBlocks.add(11);
		deathBlocks.add(51);
		super.setDeathBlocks(deathBlocks);
	}
	/**
	 * The SnakeConfig argument is ignored; the water config is used in its place, as in the other
	 * constructors.
	 */
	public WaterSnake(ElteRen sm, Vector dir,Location startLoc, LivingEntity target,SnakeConfig useless,int size)
	{
		super(sm, dir, startLoc, target, sm.getSnakeMain().getFm().getWater(), size);
		ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
		deathBlocks.add(10);
		deathBlocks.add(11);
		deathBlocks.add(51);
		super.setDeathBlocks(deathBlocks);
	}
	/**
	 * Package-private; takes location and target before direction and size, the order
	 * WaterSnakeCommand calls it with.
	 */
	WaterSnake(ElteRen sm,Location startLoc, LivingEntity target,Vector dir,int size)
	{
		super(sm, dir, startLoc, target, sm.getSnakeMain().getFm().getWater(), size);
		ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
		deathBlocks.add(10);
		deathBlocks.add(11);
		deathBlocks.add(51);
		super.setDeathBlocks(deathBlocks);
	}
	
}
