// Stand-in for the server API: a Chest block and its items.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {

    Inventory getInventory();
}
