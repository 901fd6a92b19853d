/*
 * Lets players capture lava or water snakes with an item and release them again. On a right-click
 * with item 325, the block beside the clicked face must hold one of the ids 8 to 11. That id is
 * then matched against each snake whose head or body id equals it and whose first or second
 * segment sits there. A permitted player gets item 327 or 326, whose durability stores the snake's
 * length. Emptying such an item reads that durability back, checks the snake limit and regions,
 * fills empty sides with block 20 and spawns a LavaSnake or WaterSnake of that size.
 */
package elteren.snakes;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import elteren.ElteRen;

public class ItemListener implements Listener {
    private final ElteRen plugin;
    
    public ItemListener(ElteRen plugin){
        this.plugin=plugin;
    }

    /**
     * Guards run in cheap-first order, so the snake scan happens only when snakes exist and item
     * 325 is aimed at a liquid id.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketFill(PlayerInteractEvent e) {
        if(!e.hasItem() || null == e.getItem()){
            return;
        }
        	if(plugin.getSnakeMain().getSnakes().isEmpty()){
                return;
            }
            if(e.getItem().getTypeId() != 325){
                return;
            }
            if(null == e.getClickedBlock()){
                return;
            }
            if(null == e.getBlockFace()){
                return;
            }
            // The block tested is the one adjacent to the clicked face, not the clicked block
            // itself.
            Block taken = e.getClickedBlock().getRelative(e.getBlockFace());
            if( taken.getTypeId() != 11 && 
                taken.getTypeId() != 9 && 
                taken.getTypeId() != 10 && 
                taken.getTypeId() != 8){
                return;
            }
            Snake snake;
            // Only the first two body segments are compared, so clicking further along a snake
            // captures nothing, and get(1) needs every id-matching snake to have at least two
            // segments.
            for(int i = 0; i < plugin.getSnakeMain().getSnakes().size(); i++){
                snake = plugin.getSnakeMain().getSnakes().get(i);
                if(
                    (
                        taken.getTypeId() == snake.getBody_a()[0] ||
                        taken.getTypeId() == snake.getHead_a()[0]
                    ) &&
                    (
                        snake.body.getFirst().getLocation().equals(taken.getLocation()) ||
                        snake.body.get(1).getLocation().equals(taken.getLocation())
                    )
                ){
                	
                	// Ops, holders of the capture permission and holders of supermobs.* may
                	// capture; anyone else gets only a message, and the snake is left in place.
                	if(!e.getPlayer().isOp() && !e.getPlayer().hasPermission("supermobs.snake.capture") && !e.getPlayer().hasPermission("supermobs.*")){
                		e.getPlayer().sendMessage(ChatColor.RED + "Sorry, you don't have the 'supermobs.snake.capture' permission.");
                	}else{
                        // The new item's durability is the body length. Head 11 gives item 327,
                        // which onBucketEmpty spawns as a LavaSnake, and head 9 gives 326, spawned
                        // as a WaterSnake.
                        if(snake.getHead_a()[0] == 11){
                            e.getPlayer().setItemInHand(new ItemStack(327,1, (short) snake.body.size()));
                            snake.capture();
                            e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You captured a "+ChatColor.GOLD+"Lava "+ChatColor.DARK_AQUA+"snake!");
                        }
                        if(snake.getHead_a()[0] == 9){
                            e.getPlayer().setItemInHand(new ItemStack(326,1, (short)snake.body.size()));
                            snake.capture();
                            e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You captured a "+ChatColor.GOLD+"Water "+ChatColor.DARK_AQUA+"snake!");
                        }
                	}
                }
            }
    }
    
    
    
    /**
     * Uses the held item's durability as the snake size; for example a captured 5-segment snake
     * gives durability 5 and respawns with size 5, while durability 2 or less returns without
     * spawning anything.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBucketEmpty(PlayerBucketEmptyEvent e) {
        if(e.isCancelled()){
            return;
        }
        short oldDurable = e.getPlayer().getItemInHand().getDurability();
        
        if(oldDurable <= 2){
            return;
        }
        // The limit counts snakes of every type together; -1 means no limit.
        if(plugin.getSnakeMain().getSnakes().size() >= plugin.getSnakeMain().getFm().getSnakeLimit() && plugin.getSnakeMain().getFm().getSnakeLimit() != -1){
            e.getPlayer().sendMessage(ChatColor.RED + "You cannot spawn any more snakes. Maximum limit reached.");
            e.setCancelled(true);
            return;
        }
        // Each rejection below cancels the event, so Bukkit does not carry out the emptying.
        Block placed = e.getBlockClicked().getRelative(e.getBlockFace());
        // The region check gets the same spot, upward direction and size that the snake is
        // constructed with below.
        if(plugin.isRegioned(e.getBlockClicked().getRelative(e.getBlockFace()).getLocation(), new Vector(0,1,0),oldDurable)){    
            e.getPlayer().sendMessage(ChatColor.RED + "you cannot spawn a snake here.");
            e.setCancelled(true);
            return;
        }
        // Each empty horizontal neighbour is set to block 20 with data 5 before the snake spawns;
        // occupied neighbours are left unchanged.
        if(placed.getRelative(1, 0, 0).isEmpty()){
            placed.getRelative(1, 0, 0).setTypeIdAndData(20,(byte)5, true);
        }
        if(placed.getRelative(0, 0, 1).isEmpty()){
            placed.getRelative(0, 0, 1).setTypeIdAndData(20,(byte)5, true);
        }
        if(placed.getRelative(0, 0, -1).isEmpty()){
            placed.getRelative(0, 0, -1).setTypeIdAndData(20,(byte)5, true);
        }
        if(placed.getRelative(-1, 0, 0).isEmpty()){
            placed.getRelative(-1, 0, 0).setTypeIdAndData(20,(byte)5, true);
        }
        Vector dir = new Vector (0,1,0);
        // The spawn block is set to id 0 before the snake is added at that location.
        placed.setTypeId(0);
        // Bucket id 327 spawns a LavaSnake and 326 a WaterSnake, and both start facing up.
        if(e.getBucket().getId() == 327){
            plugin.getSnakeMain().getSnakes().add(new LavaSnake(plugin,e.getBlockClicked().getRelative(e.getBlockFace()).getLocation(),e.getPlayer(), dir, oldDurable));
        }else if(e.getBucket().getId() == 326){
            plugin.getSnakeMain().getSnakes().add(new WaterSnake(plugin,e.getBlockClicked().getRelative(e.getBlockFace()).getLocation(),e.getPlayer(), dir, oldDurable));
        }
        
    }

}
