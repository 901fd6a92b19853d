// Stand-in for the server API: kinds of entity.
package org.bukkit.entity;

/**
 * Only a few of Bukkit's types.
 */
public enum EntityType {
    EXPERIENCE_ORB(false), THROWN_EXP_BOTTLE(false), DROPPED_ITEM(false), PLAYER(true), PIG(true),
    COW(true), SHEEP(true), CHICKEN(true), ZOMBIE(true), SKELETON(true), CREEPER(true);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
