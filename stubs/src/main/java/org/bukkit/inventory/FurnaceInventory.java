// Stand-in for the server API: a furnace's slots.
package org.bukkit.inventory;

public interface FurnaceInventory extends Inventory {
}
