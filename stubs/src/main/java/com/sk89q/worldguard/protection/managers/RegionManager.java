// Stand-in for WorldGuard: regions as boxes of blocks, each denying one flag.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;

import org.bukkit.Location;

/**
 * Each region here is a box denying one flag; real WorldGuard regions hold many allow-or-deny
 * flags, with priorities.
 */
public class RegionManager {

    private final List<int[]> boxes = new ArrayList<int[]>();
    private final List<DefaultFlag> denied = new ArrayList<DefaultFlag>();

    /** box is x1 y1 z1 x2 y2 z2, both corners inside. */
    public void addRegion(int[] box, DefaultFlag deny) {
        boxes.add(box);
        denied.add(deny);
    }

    public ApplicableRegionSet getApplicableRegions(Location loc) {
        List<DefaultFlag> flags = new ArrayList<DefaultFlag>();
        for (int i = 0; i < boxes.size(); i++) {
            int[] b = boxes.get(i);
            if (inside(loc.getBlockX(), b[0], b[3]) && inside(loc.getBlockY(), b[1], b[4])
                    && inside(loc.getBlockZ(), b[2], b[5])) {
                flags.add(denied.get(i));
            }
        }
        return new ApplicableRegionSet(flags);
    }

    private static boolean inside(int v, int a, int b) {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }
}
