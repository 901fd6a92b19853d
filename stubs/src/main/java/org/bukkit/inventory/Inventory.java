// Stand-in for the server API: slots holding items.
package org.bukkit.inventory;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void clear();
}
