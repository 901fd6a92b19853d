// Stand-in for the server API: one block of a world.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Declares only some of Bukkit's Block methods; getBiome and getLightLevel, among others, are
 * absent here.
 */
public interface Block {

    int getX();

    int getY();

    int getZ();

    World getWorld();

    Location getLocation();

    Chunk getChunk();

    int getTypeId();

    Material getType();

    byte getData();

    void setData(byte data);

    boolean setTypeId(int id);

    boolean setTypeIdAndData(int id, byte data, boolean applyPhysics);

    Block getRelative(int dx, int dy, int dz);

    Block getRelative(BlockFace face);

    BlockState getState();

    boolean isEmpty();

    boolean isBlockPowered();

    boolean isBlockIndirectlyPowered();
}
