// Stand-in server: a creature with int health 20; at 0 it dies and its drops fall unless a listener takes them.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    private int health = 20;
    public final List<ItemStack> drops = new ArrayList<ItemStack>();

    public CraftLivingEntity(Location location, EntityType type) {
        super(location, type);
    }

    @Override
    public void setHealth(int health) {
        if (dead) {
            return;
        }
        // Values below 0 become 0 and no maximum applies, where Bukkit throws for health out of
        // range.
        this.health = Math.max(health, 0);
        if (0 == this.health) {
            die();
        }
    }

    @Override
    public void damage(int amount) {
        CraftServer.log(this + " takes " + amount + " damage");
        setHealth(health - amount);
    }

    /**
     * Ignored here, while Bukkit stores the event for getLastDamageCause.
     */
    @Override
    public void setLastDamageCause(EntityDamageEvent event) {
    }

    protected void die() {
        dead = true;
        CraftServer.log(this + " died");
        EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<ItemStack>(drops));
        Bukkit.getServer().getPluginManager().callEvent(event);
        for (ItemStack item : event.getDrops()) {
            getWorld().dropItemNaturally(location, item);
        }
        world().entities.remove(this);
    }

    @Override
    public String toString() {
        return super.toString() + " health " + health;
    }
}
