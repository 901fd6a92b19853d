// Stand-in for the server API: a skeleton creature.
package org.bukkit.entity;

public interface Skeleton extends LivingEntity {

    boolean hasLineOfSight(Entity other);
}
