// Stand-in for PreciousStones: fields as cubes of blocks around a centre, each carrying one flag.
package net.sacredlabyrinth.Phaed.PreciousStones;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class ForceFieldManager {

    private final List<int[]> fields = new ArrayList<int[]>();
    private final List<FieldFlag> flags = new ArrayList<FieldFlag>();

    /** field is x y z radius. */
    public void addField(int[] field, FieldFlag flag) {
        fields.add(field);
        flags.add(flag);
    }

    public boolean hasSourceField(Location loc, FieldFlag flag) {
        for (int i = 0; i < fields.size(); i++) {
            int[] f = fields.get(i);
            if (flags.get(i) == flag && Math.abs(loc.getBlockX() - f[0]) <= f[3]
                    && Math.abs(loc.getBlockY() - f[1]) <= f[3] && Math.abs(loc.getBlockZ() - f[2]) <= f[3]) {
                return true;
            }
        }
        return false;
    }
}
