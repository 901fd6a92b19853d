// Stand-in for the server API: a furnace block and its items.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public interface Furnace extends BlockState {

    FurnaceInventory getInventory();
}
