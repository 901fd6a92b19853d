// Stand-in for WorldGuard: the regions holding one location, by the flags they deny.
package com.sk89q.worldguard.protection;

import java.util.List;

import com.sk89q.worldguard.protection.flags.DefaultFlag;

public class ApplicableRegionSet {

    private final List<DefaultFlag> denied;

    public ApplicableRegionSet(List<DefaultFlag> denied) {
        this.denied = denied;
    }

    public boolean allows(DefaultFlag flag) {
        return !denied.contains(flag);
    }
}
