// Stand-in server: the one world, "world": stored blocks, chunks, container inventories and entities.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftItem;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {

    /** Blocks that are not air, as {id, data}, by "x,y,z"; data keeps 4 bits, as in the game. */
    private final Map<String, int[]> blocks = new HashMap<String, int[]>();
    private final Map<String, CraftInventory> inventories = new HashMap<String, CraftInventory>();
    private final Map<String, CraftChunk> chunks = new HashMap<String, CraftChunk>();
    final Set<String> powered = new HashSet<String>();
    public final List<CraftEntity> entities = new ArrayList<CraftEntity>();
    private int nextEntityId = 1;

    static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    int[] get(int x, int y, int z) {
        int[] b = blocks.get(key(x, y, z));
        return null == b ? new int[] {0, 0} : b;
    }

    void set(int x, int y, int z, int id, int data) {
        if (0 == id) {
            blocks.remove(key(x, y, z));
        } else {
            blocks.put(key(x, y, z), new int[] {id, data & 15});
        }
    }

    CraftInventory inventory(int x, int y, int z) {
        String k = key(x, y, z);
        if (!inventories.containsKey(k)) {
            inventories.put(k, new CraftInventory(27));
        }
        return inventories.get(k);
    }

    @Override
    public CraftBlock getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    @Override
    public CraftChunk getChunkAt(Block block) {
        String k = (block.getX() >> 4) + "," + (block.getZ() >> 4);
        if (!chunks.containsKey(k)) {
            chunks.put(k, new CraftChunk());
        }
        return chunks.get(k);
    }

    /** Puts the entity into the world with the next id. */
    public <T extends CraftEntity> T add(T entity) {
        entity.setId(nextEntityId++);
        entities.add(entity);
        return entity;
    }

    @Override
    public Entity spawnEntity(Location loc, EntityType type) {
        // No CreatureSpawnEvent is fired here, unlike Bukkit's spawnEntity.
        return add(type.isAlive() ? new CraftLivingEntity(loc, type) : new CraftEntity(loc, type));
    }

    @Override
    public Entity dropItemNaturally(Location loc, ItemStack item) {
        // The item lands exactly at loc, without the random offset Bukkit adds.
        return add(new CraftItem(loc, item));
    }

    @Override
    public void playEffect(Location loc, Effect effect, int data) {
        // Only logs; no player is shown the effect.
        CraftServer.log("effect " + effect + " " + data + " at " + loc);
    }

    @Override
    public void playEffect(Location loc, Effect effect, int data, int radius) {
        // The radius is ignored.
        playEffect(loc, effect, data);
    }
}
