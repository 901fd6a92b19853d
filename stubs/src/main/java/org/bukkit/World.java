// Stand-in for the server API: a world of blocks and entities.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public interface World {

    Block getBlockAt(int x, int y, int z);

    Chunk getChunkAt(Block block);

    Entity spawnEntity(Location loc, EntityType type);

    Entity dropItemNaturally(Location loc, ItemStack item);

    void playEffect(Location loc, Effect effect, int data);

    void playEffect(Location loc, Effect effect, int data, int radius);
}
