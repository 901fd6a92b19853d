// Stand-in server: an item dropped on the ground.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/**
 * Lacks getItemStack and setItemStack, which Bukkit's dropped-item entity offers.
 */
public class CraftItem extends CraftEntity {

    private final ItemStack item;

    public CraftItem(Location location, ItemStack item) {
        super(location, EntityType.DROPPED_ITEM);
        this.item = item;
    }

    @Override
    public String toString() {
        return super.toString() + " item " + item;
    }
}
