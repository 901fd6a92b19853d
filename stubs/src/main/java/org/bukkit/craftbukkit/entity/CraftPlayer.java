// Stand-in server: a player; what it is told is printed as "[NAME] text".
package org.bukkit.craftbukkit.entity;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer extends CraftLivingEntity implements Player {

    private final String name;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack hand = new ItemStack(0, 0);
    private final CraftPlayerInventory inventory = new CraftPlayerInventory();

    public CraftPlayer(String name, Location location) {
        super(location, EntityType.PLAYER);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        // Fixed true, while Bukkit gives false once the player has left.
        return true;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** No permissions are granted here; ops pass the plug-in's checks by isOp. */
    @Override
    public boolean hasPermission(String permission) {
        // False even for ops, unlike Bukkit, where ops hold the permissions that default to op.
        return false;
    }

    @Override
    public void sendMessage(String message) {
        CraftServer.log("[" + name + "] " + message);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public CraftPlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return hand;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    @Override
    public void playEffect(Location loc, Effect effect, int data) {
        // Sent as a chat line, not shown as an effect as in Bukkit.
        sendMessage("effect " + effect + " " + data + " at " + loc);
    }

    /** A dead player stays in the world. */
    @Override
    protected void die() {
        super.die();
        world().entities.add(this);
    }

    @Override
    public String toString() {
        return name + " " + super.toString() + " holding " + hand;
    }
}
