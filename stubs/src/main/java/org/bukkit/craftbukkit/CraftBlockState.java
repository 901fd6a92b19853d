// Stand-in server: a block's state; containers hand out their stored inventory.
package org.bukkit.craftbukkit;

import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;

public class CraftBlockState implements Chest, Dispenser, Furnace {

    private final CraftInventory inventory;

    CraftBlockState(CraftInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public CraftInventory getInventory() {
        return inventory;
    }
}
