// Stand-in server: a player's inventory with four armour slots, type 0 when empty.
package org.bukkit.craftbukkit.entity;

import org.bukkit.craftbukkit.CraftInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayerInventory extends CraftInventory implements PlayerInventory {

    private final ItemStack[] armor = {new ItemStack(0, 0), new ItemStack(0, 0), new ItemStack(0, 0), new ItemStack(0, 0)};

    public CraftPlayerInventory() {
        super(36);
    }

    @Override
    public ItemStack[] getArmorContents() {
        return armor;
    }
}
