// Stand-in for PreciousStones: the flags a field can carry.
package net.sacredlabyrinth.Phaed.PreciousStones;

public enum FieldFlag {
    PREVENT_MOB_SPAWN, PREVENT_MOB_DAMAGE;

    /** The flag as fields name it, e.g. prevent-mob-spawn. */
    public static FieldFlag byName(String name) {
        return valueOf(name.toUpperCase().replace('-', '_'));
    }
}
