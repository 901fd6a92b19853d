/*
 * Reacts to server events to spawn snakes, protect their blocks and steer their targets, all
 * through the one snake list kept by the plugin's SnakeMain. Spawns come from three sources: a
 * powered block inside a set block pattern, a random roll per creature spawn and a random roll per
 * block break. Each spawn appends a snake, and some handlers reach it again as the last list
 * element. Other handlers cancel physics and chunk unloads that touch a body block, turn
 * body-block breaks into damage, retarget snakes whose target died and warn players crossing a
 * snake's anchor radius.
 */
package elteren.snakes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.util.Vector;

import elteren.ElteRen;

public class SnakeListener implements Listener
{

	private ElteRen sm;
	/**
	 * Names of players told they are in snake territory; an entry lives from the entering message
	 * to the leaving message.
	 */
	private ArrayList<String> inLongRange = new ArrayList<String>();

	public SnakeListener(ElteRen plugin)
	{
		sm = plugin;		
	}
	
	/**
	 * Return the nearest entity
	 * @param start
	 * @return LivingEntity closest
	 */
	public LivingEntity targetNearestEntity(Location start)
	{
		Entity ent = null;
		Entity targetEnt = null;
		Block head = start.getBlock();
		// The orb exists only to call getNearbyEntities around the block and is removed before
		// returning.
		Entity rootEnt = head.getWorld().spawnEntity(head.getLocation(), EntityType.EXPERIENCE_ORB);
		// The 50-block box has corners about 86.6 blocks away, so the 75-block check below trims
		// them.
		List<Entity> entities = rootEnt.getNearbyEntities(50, 50, 50);
		// Stored distances are truncated to int, so an entity at 12.9 records 12 and a later one
		// at 12.5 does not replace it.
		int dist = 999;
		for(int i = 0; i < entities.size(); i ++)
		{
			ent = entities.get(i);
			if(ent instanceof LivingEntity && !(ent.isDead()))
			{
				if(ent.getLocation().distance(start) > 75)continue;
				if(ent.getLocation().distance(head.getLocation()) < dist)
				{
					if(ent instanceof Player)
					{
						// skip players in creative mode
						if(((Player) ent).getGameMode() != GameMode.CREATIVE)
						{
							targetEnt = ent;
							dist = (int) ent.getLocation().distance(head.getLocation());
						}
					}
					else
					{
						targetEnt = ent;
						dist = (int) ent.getLocation().distance(head.getLocation());
					}	
				}
			}
		}
		rootEnt.remove();
		// Null when nothing qualifies; the cast holds because only living entities are ever
		// assigned.
		return (LivingEntity) targetEnt;
	}
	
	/**
	 * Prevent Blocks from falling inside of the snake. ( Prevent disconnecting of heads )
	 * @param e
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onSnakeBlockPhysics(BlockPhysicsEvent e)
	{
		if(e.isCancelled())return;
		Block b = e.getBlock();
		int id = e.getBlock().getTypeId();
		boolean inSnake = false;
		Iterator<Block> itr;
		
		for(int n = 0; n < sm.getSnakeMain().getSnakes().size(); n++)
		{
			// Only snakes whose first body or head id matches the block's id have their body
			// scanned; once a match is found, the remaining snakes are skipped.
			if(!inSnake && (id == sm.getSnakeMain().getSnakes().get(n).getBody_a()[0] || id == sm.getSnakeMain().getSnakes().get(n).getHead_a()[0] || id == sm.getSnakeMain().getSnakes().get(n).getHead_d()[0] || id == sm.getSnakeMain().getSnakes().get(n).getBody_d()[0]))
			{
				itr = sm.getSnakeMain().getSnakes().get(n).body.iterator();
				while(itr.hasNext())
				{
					Block block = itr.next();
					if(!inSnake && block.getLocation().equals(b.getLocation()))
					{
						inSnake = true;
					}
				}
			}
		}
		// Physics is cancelled only for a block inside a snake body, so body and head blocks stay
		// in place.
		if(!e.isCancelled())
			e.setCancelled(inSnake);
		return;
	}
	/**
	 * Spawns a snake when a powered redstone lamp is surrounded by emerald blocks on its sides and fences on its corners.
	 * @param e
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onSpawnerPowered(BlockRedstoneEvent e)
	{
		// A limit of -1 means no cap.
		if(sm.getSnakeMain().getSnakes().size() >= sm.getSnakeMain().getFm().getSnakeLimit() && sm.getSnakeMain().getFm().getSnakeLimit() != -1)return;
		if(sm.isRegioned(e.getBlock().getLocation()))return;
		Block b = e.getBlock();
		// The block must have one of two ids and be powered; its four side neighbours must share
		// one id and its four diagonal corners another, all on its own layer.
		if(b.getTypeId() == 123 || b.getTypeId() == 124) {
			if (e.getBlock().isBlockIndirectlyPowered()||e.getBlock().isBlockPowered()) {
				if (b.getRelative(0, 0, 1).getTypeId() == 133) {
					if (b.getRelative(0, 0, -1).getTypeId() == 133) {
						if (b.getRelative(1, 0, 0).getTypeId() == 133) {
							if (b.getRelative(-1, 0, 0).getTypeId() == 133) {
								if (b.getRelative(-1, 0, -1).getTypeId() == 85) {
									if (b.getRelative(-1, 0, 1).getTypeId() == 85) {
										if (b.getRelative(1, 0, -1).getTypeId() == 85) {
											if (b.getRelative(1, 0, 1).getTypeId() == 85) {
												// Spawns two blocks above the powered block, heading
												// up, at size 8 with the normal config.
												sm.getSnakeMain().getSnakes().add(new Snake(sm,new Vector(0,1,0),b.getRelative(0,2,0).getLocation(),targetNearestEntity(e.getBlock().getLocation()),sm.getSnakeMain().getFm().getNormal(), 8));
												// The new snake is the last element; its target is
												// recomputed from its spawn point two blocks up.
												sm.getSnakeMain().getSnakes().get(sm.getSnakeMain().getSnakes().size()-1).setTarget(targetNearestEntity(b.getRelative(0, 2, 0).getLocation()));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Listener for spawning mobs. 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMobSpawn(CreatureSpawnEvent e)
	{
		int n;
		// A creature spawn cancelled by another plugin never appears, so no snake comes with it.
		if(e.isCancelled())return;
		if(sm.getSnakeMain().getFm().getNormal().enableMobSpawning)
		{
			// nextInt needs a positive bound, so mobSpawn must be above zero; with 20, about one
			// spawn in 20 brings a snake.
			n = new Random().nextInt(sm.getSnakeMain().getFm().getNormal().mobSpawn);
			if(0 == n && (sm.getSnakeMain().getSnakes().size() < sm.getSnakeMain().getFm().getSnakeLimit() || sm.getSnakeMain().getFm().getSnakeLimit() == -1))// one in mobSpawn chance
				sm.getSnakeMain().getSnakes().add(new Snake(sm,new Vector(0,1,0),e.getLocation().getBlock().getRelative(0, 0, 0).getLocation(),e.getEntity(), sm.getSnakeMain().getFm().getNormal(), 6));
		}
		// Each kind rolls and checks the limit on its own, so one event can add up to three
		// snakes; with limit 5 and four snakes, a normal snake fills the list and the lava check
		// then fails.
		if(sm.getSnakeMain().getFm().getLava().enableMobSpawning)
		{
			n = new Random().nextInt(sm.getSnakeMain().getFm().getLava().mobSpawn);
			if(0 == n && (sm.getSnakeMain().getSnakes().size() < sm.getSnakeMain().getFm().getSnakeLimit() || sm.getSnakeMain().getFm().getSnakeLimit() == -1))// one in mobSpawn chance
				sm.getSnakeMain().getSnakes().add(new LavaSnake(sm,e.getLocation().getBlock().getRelative(0, 0, 0).getLocation(),e.getEntity()));
		}
		if(sm.getSnakeMain().getFm().getWater().enableMobSpawning)
		{
			n = new Random().nextInt(sm.getSnakeMain().getFm().getWater().mobSpawn);
			if(0 == n && (sm.getSnakeMain().getSnakes().size() < sm.getSnakeMain().getFm().getSnakeLimit() || sm.getSnakeMain().getFm().getSnakeLimit() == -1))// one in mobSpawn chance
				sm.getSnakeMain().getSnakes().add(new WaterSnake(sm,e.getLocation().getBlock().getRelative(0, 0, 0).getLocation(),e.getEntity()));
		}
	}
	
	/**
	 * Play sound if the player is close to the snake spawn.
	 * @param e
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerMove(PlayerMoveEvent e)
	{
		// Replaced by the anchor of the first snake whose radius holds the player.
		Location playSoundAt = e.getTo();	
		// A player still recorded as inside is checked even with no snakes left, so leaving is told.
		if(!sm.getSnakeMain().getSnakes().isEmpty() || inLongRange.contains(e.getPlayer().getName()))
		{
			boolean isInside = false;
			for(int i=0;i < sm.getSnakeMain().getSnakes().size(); i++)
			{
				// The world test comes first because Location.distance throws across worlds; with
				// anchorRadius 30, a player 20 blocks away is inside.
				if(!isInside && e.getTo().getWorld().equals(sm.getSnakeMain().getSnakes().get(i).anchor.getWorld()) && e.getTo().distance(sm.getSnakeMain().getSnakes().get(i).anchor) < sm.getSnakeMain().getSnakes().get(i).anchorRadius)
				{
					isInside = true;
					playSoundAt = sm.getSnakeMain().getSnakes().get(i).anchor;
				}
			}
			// Messages fire only on a change of state, so moving within territory repeats nothing.
			if(isInside && !inLongRange.contains(e.getPlayer().getName()))
			{
				inLongRange.add(e.getPlayer().getName());
				e.getPlayer().sendMessage("§6Caution : You are entering into snake territory. ");
				if(sm.getSnakeMain().getFm().isPlayTerritorySound())
					playSoundAt.getWorld().playEffect(playSoundAt, Effect.RECORD_PLAY, 2266, 100);	
			}
			else if(!isInside && inLongRange.contains(e.getPlayer().getName()))
			{
				inLongRange.remove(e.getPlayer().getName());
				e.getPlayer().sendMessage("§bYou are now leaving snake territory.");
			}
		}
	}
	
	/**
	 * When a snake's target dies, a non-player victim's drops leave the world, going to that
	 * snake's jackpot if it collects them, and every such snake picks a new nearest target.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDeathEvent(EntityDeathEvent e)
	{
		Entity ent = e.getEntity();
		if(sm.getSnakeMain().getSnakes().isEmpty())return;
		for(int i = 0; i < sm.getSnakeMain().getSnakes().size(); i ++)
		{
			Snake snake = sm.getSnakeMain().getSnakes().get(i);
			if(null != snake.getTarget() && snake.getTarget().equals(ent))
			{	
				if(!(snake.getTarget() instanceof Player)){
					if(snake.getJackpotMobDrops())
						snake.getJackpot().addAll(e.getDrops());
					// Cleared even with the jackpot off, so a targeted non-player drops nothing.
					e.getDrops().clear();
				}
				snake.targetNearestEntity();
			}
		}
		return;
	}
	
	/**
	 * Each snake kind rolls its own one-in-blockBreak chance, on any block or only on block ids
	 * listed in its config, and targets the breaking player.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak_spawn(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		if(sm.isRegioned(e.getBlock().getLocation()))return;
		
		if(sm.getSnakeMain().getFm().getNormal().enableBreakSpawning && (sm.getSnakeMain().getFm().getNormal().onAnyBlock || sm.getSnakeMain().getFm().getNormal().breakBlocks.contains(e.getBlock().getTypeId())))//if selected, spawn anywhere or only blocks in config.
		{
			if(0 == new Random().nextInt(sm.getSnakeMain().getFm().getNormal().blockBreak))
			{
				sm.getSnakeMain().getSnakes().add(new Snake(sm,new Vector(0,1,0),e.getBlock().getLocation(),p,sm.getSnakeMain().getFm().getNormal(), 6));
				// A snake that reports dead straight after construction is taken back out, and no
				// message is sent.
				if(sm.getSnakeMain().getSnakes().get(sm.getSnakeMain().getSnakes().size()-1).isDead())
					sm.getSnakeMain().getSnakes().remove(sm.getSnakeMain().getSnakes().size()-1);
				else
					p.sendMessage("Spawned a new Snake. Watch out!");			
			}
		}	
		if(sm.getSnakeMain().getFm().getLava().enableBreakSpawning && (sm.getSnakeMain().getFm().getLava().onAnyBlock || sm.getSnakeMain().getFm().getLava().breakBlocks.contains(e.getBlock().getTypeId())))//if selected, spawn anywhere or only blocks in config.
		{
			if(0 == new Random().nextInt(sm.getSnakeMain().getFm().getLava().blockBreak))
			{
				sm.getSnakeMain().getSnakes().add(new LavaSnake(sm,new Vector(0,1,0),e.getBlock().getLocation(),p,sm.getSnakeMain().getFm().getLava(), 6));
				if(sm.getSnakeMain().getSnakes().get(sm.getSnakeMain().getSnakes().size()-1).isDead())
					sm.getSnakeMain().getSnakes().remove(sm.getSnakeMain().getSnakes().size()-1);
				else
					p.sendMessage("Spawned a new Lava Snake. Watch out!");			
			}
		}
		if(sm.getSnakeMain().getFm().getWater().enableBreakSpawning && (sm.getSnakeMain().getFm().getWater().onAnyBlock || sm.getSnakeMain().getFm().getWater().breakBlocks.contains(e.getBlock().getTypeId())))//if selected, spawn anywhere or only blocks in config.
		{
			if(0 == new Random().nextInt(sm.getSnakeMain().getFm().getWater().blockBreak))
			{
				sm.getSnakeMain().getSnakes().add(new WaterSnake(sm,new Vector(0,1,0),e.getBlock().getLocation(),p,sm.getSnakeMain().getFm().getWater(), 6));
				if(sm.getSnakeMain().getSnakes().get(sm.getSnakeMain().getSnakes().size()-1).isDead())
					sm.getSnakeMain().getSnakes().remove(sm.getSnakeMain().getSnakes().size()-1);
				else
					p.sendMessage("Spawned a new Water Snake. Watch out!");			
			}
		}
	}
	
	/**
	 * A broken body block stays, as the event is cancelled; instead the snake targets the breaker
	 * and loses its tail block.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		
		if(sm.getSnakeMain().getSnakes().isEmpty())return;
		for(int i = 0; i < sm.getSnakeMain().getSnakes().size(); i ++)
		{
			Snake snake = sm.getSnakeMain().getSnakes().get(i);
			if(!snake.body.isEmpty())
			{
				Iterator<Block> itr = snake.body.iterator();
				while(itr.hasNext())
				{
					Block block = itr.next();
					if(block.getLocation().equals(e.getBlock().getLocation()))
					{
						snake.setTarget(e.getPlayer());
						snake.removeTailBlock();
						p.playEffect(snake.body.getFirst().getLocation(), Effect.GHAST_SHOOT, 50);
						// With a body of 3, one hit leaves 2 and kills the snake.
						if(snake.body.size() <= 2)
						{
							p.playEffect(snake.body.getFirst().getLocation(), Effect.GHAST_SHRIEK, 50);
							snake.killSnake();
						}
						e.setCancelled(true);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Keeps any chunk holding a body block loaded, so unloading does not cut into a snake's body.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChunkUnload(ChunkUnloadEvent e)
	{
		if(sm.getSnakeMain().getSnakes().isEmpty())return;
		for(int i = 0; i < sm.getSnakeMain().getSnakes().size(); i ++)
		{
			Snake snake = sm.getSnakeMain().getSnakes().get(i);
			if(!snake.body.isEmpty())
			{
				Iterator<Block> itr = snake.body.iterator();
				while(itr.hasNext())
				{
					Block b = itr.next();
					Chunk c = b.getChunk();
					if(c.equals(e.getChunk()))
					{
						e.setCancelled(true);
					}
				}
			}
		}
	}
}
