// Stand-in for WorldGuard: the flags a region can deny.
package com.sk89q.worldguard.protection.flags;

public enum DefaultFlag {
    MOB_SPAWNING, MOB_DAMAGE;

    /** The flag as regions name it, e.g. mob-spawning. */
    public static DefaultFlag byName(String name) {
        return valueOf(name.toUpperCase().replace('-', '_'));
    }
}
