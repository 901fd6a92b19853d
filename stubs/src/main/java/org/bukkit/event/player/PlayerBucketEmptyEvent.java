// Stand-in for the server API: a player empties a bucket against a block.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerBucketEmptyEvent extends Event implements Cancellable {

    private final Player player;
    private final Block clicked;
    private final BlockFace face;
    private final Material bucket;

    /**
     * Takes no item in hand, so there is no getItemStack or setItemStack as in Bukkit.
     */
    public PlayerBucketEmptyEvent(Player player, Block clicked, BlockFace face, Material bucket) {
        this.player = player;
        this.clicked = clicked;
        this.face = face;
        this.bucket = bucket;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlockClicked() {
        return clicked;
    }

    public BlockFace getBlockFace() {
        return face;
    }

    public Material getBucket() {
        return bucket;
    }
}
