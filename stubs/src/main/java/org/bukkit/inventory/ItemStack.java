// Stand-in for the server API: a stack of items of one id.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * No equals here, so stacks compare by identity, unlike Bukkit's ItemStack.
 */
public class ItemStack {

    private final int type;
    private final int amount;
    private final short durability;

    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public int getTypeId() {
        return type;
    }

    public Material getType() {
        return Material.getMaterial(type);
    }

    public short getDurability() {
        return durability;
    }

    @Override
    public String toString() {
        return type + ":" + durability + "x" + amount;
    }
}
