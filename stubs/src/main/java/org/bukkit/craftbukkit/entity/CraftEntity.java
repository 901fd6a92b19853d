// Stand-in server: an entity with a position in the world.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftEntity implements Entity {

    private int id;
    private final EntityType type;
    protected Location location;
    protected boolean dead;

    public CraftEntity(Location location, EntityType type) {
        this.location = location.clone();
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location to) {
        location = to.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    protected CraftWorld world() {
        return (CraftWorld) location.getWorld();
    }

    /** The other entities of the world inside a box of these half-sizes around this one. */
    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (CraftEntity e : world().entities) {
            // Compares centre points only, where Bukkit measures against the entities' bounding
            // boxes.
            if (e != this && Math.abs(e.location.getX() - location.getX()) <= x
                    && Math.abs(e.location.getY() - location.getY()) <= y
                    && Math.abs(e.location.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public boolean isValid() {
        return !dead;
    }

    @Override
    public void remove() {
        dead = true;
        // The entity leaves the world's list at once, where Bukkit removes it on a later tick.
        world().entities.remove(this);
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + " at " + location;
    }
}
