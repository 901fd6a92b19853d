/*
 * Lets a player tune a block to one of a list of effects by clicking it with a blaze rod, storing
 * the choice as a 1-based index in the block's data value. The effect is played when a redstone
 * change happens at or next to such a block. The interact handler writes the index and the
 * redstone handler reads it back, using the same list order and block id. Reordering the list
 * therefore changes what blocks that are already tuned will play.
 */
package elteren;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ScaryBellListener implements Listener {

    /**
     * Order matters here, because stored data N plays effects.get(N - 1). The constructor adds 17
     * effects.
     */
    ArrayList<Effect> effects = new ArrayList<Effect>();
    /**
     * Both handlers compare block type ids against this value.
     */
    private int bellBlockId = 1;

    public ScaryBellListener() {
        effects.add(Effect.BLAZE_SHOOT);
        effects.add(Effect.BOW_FIRE);
        effects.add(Effect.CLICK1);
        effects.add(Effect.CLICK2);
        effects.add(Effect.DOOR_TOGGLE);
        effects.add(Effect.ENDER_SIGNAL);
        effects.add(Effect.EXTINGUISH);
        effects.add(Effect.GHAST_SHOOT);
        effects.add(Effect.GHAST_SHRIEK);
        effects.add(Effect.MOBSPAWNER_FLAMES);
        effects.add(Effect.POTION_BREAK);
        effects.add(Effect.RECORD_PLAY);
        effects.add(Effect.SMOKE);
        effects.add(Effect.STEP_SOUND);
        effects.add(Effect.ZOMBIE_CHEW_IRON_DOOR);
        effects.add(Effect.ZOMBIE_CHEW_WOODEN_DOOR);
        effects.add(Effect.ZOMBIE_DESTROY_DOOR);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInteractEvent(PlayerInteractEvent e) {
        if (e.isCancelled()) {
            return;
        }

        if (null == e.getItem()) {
            return;
        }

        if (!e.hasItem()) {
            return;
        }

        if (null == e.getClickedBlock()) {
            return;
        }

        // Only bell blocks are tuned, the same id the redstone handler checks.
        if (e.getClickedBlock().getTypeId() != bellBlockId) {
            return;
        }

        if (!e.getItem().getType().equals(Material.BLAZE_ROD)) {
            return;
        }
        if (!e.hasItem()) {
            return;
        }

        Player p = e.getPlayer();
        int data = e.getClickedBlock().getData();
        // A left click steps forward and a right click steps back. Any other action keeps the
        // current index.
        if (e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            data++;
        } else if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            data--;
        }
        // Wrap around the 1-based effect index. Block data holds 4 bits, so only the first 15
        // effects can be kept in it.
        if (data < 1) {
            // Example: data 1 with a right click becomes 0 and wraps to 15, and data 15 with a
            // left click becomes 16 and wraps to 1. A fresh block with data 0 goes to 1 on a left
            // click.
            data = Math.min(effects.size(), 15);
        } else if (data > Math.min(effects.size(), 15)) {
            data = 1;
        }
        e.getClickedBlock().setData((byte) data);
        // The effect is named by the same data - 1 mapping the redstone handler uses, so the
        // message matches what will play.
        p.sendMessage("§3Block is now set to play the §6" + effects.get(data - 1).toString() + "§3 effect.");
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onRedstoneEvent(BlockRedstoneEvent e) {
        // The event's block is the redstone part, so a bell is looked for there and on its six sides.
        for (BlockFace face : new BlockFace[] {BlockFace.SELF, BlockFace.UP, BlockFace.DOWN,
                BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST}) {
            // Each of the seven blocks is checked on its own, so one redstone change can set off
            // several neighbouring bells. The old and new current are not looked at, so any
            // reported change plays the effect.
            Block b = e.getBlock().getRelative(face);

            // Data 0 means no effect was chosen; skipping it keeps effects.get(-1) from being
            // reached.
            if (b.getData() == 0) {
                continue;
            }
            if (b.getTypeId() == bellBlockId) {
                b.getWorld().playEffect(b.getLocation(), effects.get(b.getData() - 1), 2259);
            }
        }
    }
}
