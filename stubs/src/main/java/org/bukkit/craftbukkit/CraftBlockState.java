// Stand-in server: a block's state; containers hand out their stored inventory.
package org.bukkit.craftbukkit;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;

public class CraftBlockState implements Chest, Dispenser, Furnace {

    private final Block block;
    private final CraftInventory inventory;

    CraftBlockState(Block block, CraftInventory inventory) {
        this.block = block;
        this.inventory = inventory;
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public CraftInventory getInventory() {
        return inventory;
    }
}
