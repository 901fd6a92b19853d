/*
 * Builds a snake from the lava SnakeConfig and gives it ids 8 and 9 as death blocks, the same way
 * in all three constructors. They differ only in the arguments they accept. One fixes the
 * direction as up and the size as 6, one ignores its SnakeConfig argument, and one takes location
 * before direction, as ItemListener and LavaSnakeCommand call it.
 */
package elteren.snakes;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

import elteren.ElteRen;

public class LavaSnake extends Snake{

    public LavaSnake(ElteRen plugin, Location startLoc, LivingEntity target) {
        super(plugin,new Vector(0,1,0), startLoc, target, plugin.getSnakeMain().getFm().getLava(),6);


        // The death-block list is set only after super returns, so the superclass constructor runs
        // before it exists.
        ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
        deathBlocks.add(9);//stationary water
        deathBlocks.add(8);//flowing water
        super.setDeathBlocks(deathBlocks);
    }
    
    public LavaSnake(ElteRen plugin,Vector dir, Location startLoc, LivingEntity target, SnakeConfig useless, int size) {
        super(plugin,dir, startLoc, target, plugin.getSnakeMain().getFm().getLava(), size);
        ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
        deathBlocks.add(9);//stationary water
        deathBlocks.add(8);//flowing water
        super.setDeathBlocks(deathBlocks);
    }

    public LavaSnake(ElteRen plugin,Location startLoc, LivingEntity target, Vector dir, int size) {
        super(plugin,dir, startLoc, target, plugin.getSnakeMain().getFm().getLava(), size);
        ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
        deathBlocks.add(9);//stationary water
        deathBlocks.add(8);//flowing water
        super.setDeathBlocks(deathBlocks);
        
    }
    
}
