/*
 * Wraps a server monster entity as a Bukkit Skeleton. It always reports itself valid, and each
 * line-of-sight check broadcasts a chat message to all players and then returns true whatever the
 * target.
 */
package elteren;

import net.minecraft.server.EntityMonster;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.entity.CraftMonster;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Skeleton;

public class Angler extends CraftMonster implements Skeleton {

    public Angler(CraftServer cserver, EntityMonster entity) {
        super(cserver, entity);
    }
    
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean hasLineOfSight(Entity target) {
        Bukkit.broadcastMessage("I see it!");
        return true;
    }
}
