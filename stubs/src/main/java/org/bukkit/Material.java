// Stand-in for the server API: the block and item ids that the plug-in, its config files and the README use; any other id is UNNAMED.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WATER(8), STATIONARY_WATER(9), LAVA(10),
    STATIONARY_LAVA(11), GLASS(20), DISPENSER(23), WOOL(35), FIRE(51), CHEST(54), FURNACE(61),
    BURNING_FURNACE(62), FENCE(85), GLOWSTONE(89), HUGE_MUSHROOM_2(100), REDSTONE_LAMP_OFF(123),
    REDSTONE_LAMP_ON(124), EMERALD_BLOCK(133), IRON_CHESTPLATE(307), DIAMOND_CHESTPLATE(311),
    PORK(319), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), BLAZE_ROD(369), UNNAMED(-1);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return UNNAMED;
    }
}
