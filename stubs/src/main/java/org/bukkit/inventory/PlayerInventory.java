// Stand-in for the server API: a player's slots and armour.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack[] getArmorContents();
}
