// Stand-in for the server API: a player clicks a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event implements Cancellable {

    private final Player player;
    private final Action action;
    private final ItemStack item;
    private final Block clicked;
    private final BlockFace face;

    /**
     * Cancelling only sets a flag here, while Bukkit's version also denies use of the clicked
     * block and the item in hand.
     */
    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, BlockFace face) {
        this.player = player;
        this.action = action;
        this.item = item;
        this.clicked = clicked;
        this.face = face;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean hasItem() {
        return null != item;
    }

    public Block getClickedBlock() {
        return clicked;
    }

    public BlockFace getBlockFace() {
        return face;
    }
}
