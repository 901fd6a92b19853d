// Stand-in server: slots holding items.
package org.bukkit.craftbukkit;

import java.util.Arrays;

import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements FurnaceInventory {

    private final ItemStack[] items;

    public CraftInventory(int size) {
        items = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    /** Puts the stack into the first empty slot. */
    void add(ItemStack item) {
        // Unlike Bukkit's addItem, stacks never merge and a full inventory drops the item.
        for (int i = 0; i < items.length; i++) {
            if (null == items[i]) {
                items[i] = item;
                return;
            }
        }
    }
}
