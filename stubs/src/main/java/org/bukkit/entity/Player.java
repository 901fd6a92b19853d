// Stand-in for the server API: a player in the world.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Far fewer methods than Bukkit's Player.
 */
public interface Player extends LivingEntity, CommandSender {

    String getName();

    boolean isOnline();

    GameMode getGameMode();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    void playEffect(Location loc, Effect effect, int data);
}
