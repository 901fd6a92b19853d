// Stand-in for the server API: an entity with health.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public interface LivingEntity extends Entity {

    void setHealth(int health);

    void damage(int amount);

    void setLastDamageCause(EntityDamageEvent event);
}
