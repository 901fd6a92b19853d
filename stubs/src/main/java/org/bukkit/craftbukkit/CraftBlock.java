// Stand-in server: a view of one position of the world; reads and writes the stored block.
package org.bukkit.craftbukkit;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

public class CraftBlock implements Block {

    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Chunk getChunk() {
        return world.getChunkAt(this);
    }

    @Override
    public int getTypeId() {
        return world.get(x, y, z)[0];
    }

    @Override
    public Material getType() {
        return Material.getMaterial(getTypeId());
    }

    @Override
    public byte getData() {
        return (byte) world.get(x, y, z)[1];
    }

    @Override
    public void setData(byte data) {
        world.set(x, y, z, getTypeId(), data);
    }

    @Override
    public boolean setTypeId(int id) {
        return setTypeIdAndData(id, (byte) 0, true);
    }

    @Override
    public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
        world.set(x, y, z, id, data);
        // Ignores applyPhysics and always returns true, unlike Bukkit, which reports whether the
        // block changed.
        return true;
    }

    @Override
    public CraftBlock getRelative(int dx, int dy, int dz) {
        return world.getBlockAt(x + dx, y + dy, z + dz);
    }

    @Override
    public CraftBlock getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    @Override
    public BlockState getState() {
        // Any block's state casts to Chest, Dispenser or Furnace here, unlike Bukkit.
        return new CraftBlockState(world.inventory(x, y, z));
    }

    @Override
    public boolean isEmpty() {
        return 0 == getTypeId();
    }

    @Override
    public boolean isBlockPowered() {
        return world.powered.contains(CraftWorld.key(x, y, z));
    }

    @Override
    public boolean isBlockIndirectlyPowered() {
        // Unlike Bukkit, ignores power reaching the block through its neighbours.
        return isBlockPowered();
    }

    @Override
    public String toString() {
        return CraftWorld.key(x, y, z) + " " + getTypeId() + ":" + getData();
    }
}
