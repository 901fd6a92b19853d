// Stand-in for the server API: a Dispenser block and its items.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Dispenser extends BlockState {

    Inventory getInventory();
}
