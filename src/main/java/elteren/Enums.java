/*
 * Maps armor item ids to defense points. getArmorDefense scans the 20 Armor constants in order and
 * returns the defense of the first one whose id matches, so any id that is not listed counts as no
 * armor.
 */
package elteren;

public class Enums {

    /**
     * The item id for each armor piece, and its associated defense bonus
     */
    public enum Armor {

        //Leather armorList
        LEATHER_HEAD(298, 1),
        LEATHER_CHEST(299, 3),
        LEATHER_LEGGINGS(300, 2),
        LEATHER_BOOTS(301, 1),
        //Chainmail armorList
        CHAIN_HEAD(302, 2),
        CHAIN_CHEST(303, 5),
        CHAIN_LEGGINS(304, 3),
        CHAIN_BOOTS(305, 1),
        //Iron armorList
        IRON_HEAD(306, 2),
        IRON_CHEST(307, 6),
        IRON_LEGGINS(308, 5),
        IRON_BOOTS(309, 2),
        //Diamond armorList
        DIAMOND_HEAD(310, 3),
        DIAMOND_CHEST(311, 8),
        DIAMOND_LEGGINS(312, 6),
        DIAMOND_BOOTS(313, 3),
        //Gold armorList
        GOLD_HEAD(314, 2),
        GOLD_CHEST(315, 5),
        GOLD_LEGGINS(316, 3),
        GOLD_BOOTS(317, 1);

        private Armor(int id, int def) {
            type = id;
            defense = def;
        }

        public int getTypeId() {
            return type;
        }

        public int getDef() {
            return defense;
        }

        private int type;
        private int defense;

    }

    /**
     * Example: id 311 matches DIAMOND_CHEST and returns 8, while id 1 matches nothing and falls
     * through to 0.
     */
    public static int getArmorDefense(int id) {

        for (int i = 0; i < Armor.values().length; i++) {
            if (Armor.values()[i].getTypeId() == id) {

                return Armor.values()[i].getDef();
            }
        }

        return 0;
    }
}
