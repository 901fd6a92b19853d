// Stand-in server: a monster backed by a server entity.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityMonster;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.EntityType;

public class CraftMonster extends CraftLivingEntity {

    public CraftMonster(CraftServer server, EntityMonster entity) {
        super(new Location(server.getWorld(), 0, 0, 0), EntityType.SKELETON);
    }
}
