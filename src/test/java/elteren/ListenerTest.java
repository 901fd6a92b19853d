/*
 * Tests the block-effect bell: clicking stone with a blaze rod picks an effect, and powering the
 * block above plays it at the stone. It also tests how WorldGuard regions and PreciousStones
 * fields stop snake spawning and biting. The protection flag from ServerTest switches those
 * plugins off entirely.
 */
package elteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The scary bell and the protection plug-ins. */
public class ListenerTest extends ServerTest {

    @Test
    public void aBlazeRodTunesStoneAndPoweringItPlaysTheEffect() throws Exception {
        // Left-clicking stone with item 369 picks BLAZE_SHOOT. Powering the block placed above
        // makes the stone at 5,64,5 play it with data 2259.
        String out = run("join alex 0 64 0", "set 5 64 5 1", "hold alex 369", "click alex left 5 64 5 up", "set 5 65 5 69",
                "power 5 65 5");
        assertTrue(out.contains("[alex] Block is now set to play the BLAZE_SHOOT effect."));
        assertTrue(out.contains("effect BLAZE_SHOOT 2259 at 5,64,5"));
    }

    @Test
    public void theBellWrapsAroundAndIgnoresOtherBlocksAndItems() throws Exception {
        // Powering before any tuning plays nothing. A right click from the untuned state wraps
        // round to ZOMBIE_CHEW_IRON_DOOR. Clicking type 3, or clicking with item 280, changes
        // nothing, so there is exactly one "Block is now set" line and 6,64,5 keeps data 0.
        String out = run("join alex 0 64 0", "set 5 64 5 1", "set 6 64 5 3", "power 5 64 5", "hold alex 369",
                "click alex right 5 64 5 up", "power 5 64 5", "click alex left 6 64 5 up", "hold alex 280", "click alex left 5 64 5 up");
        assertTrue(out.contains("[alex] Block is now set to play the ZOMBIE_CHEW_IRON_DOOR effect."));
        assertTrue(out.contains("effect ZOMBIE_CHEW_IRON_DOOR 2259 at 5,64,5"));
        assertEquals(1, out.split("Block is now set").length - 1);
        assertFalse(out.contains("effect BLAZE"));
        assertFalse(out.contains("Exception"));
        assertEquals(0, server.getWorld().getBlockAt(6, 64, 5).getData());
    }

    @Test
    public void spawnChecksEveryBlockTheSnakeWillTake() throws Exception {
        // Feet at 64 give body blocks 64 to 71, and y 72 is checked as well: a region at 73 still
        // allows the spawn, but one at 72 refuses it.
        String out = run("join alex 0 64 0", "op alex", "region 0 73 0 0 73 0 mob-spawning", "alex: snake spawn");
        assertTrue(out.contains("Omg! It be a snake!"));
        run("snake kill", "region 0 72 0 0 72 0 mob-spawning");
        assertTrue(run("alex: snake spawn").contains("[alex] Cannot spawn snakes in this region."));
        // A PreciousStones field of radius 1 around 20,64,0 also refuses the spawn.
        assertTrue(run("field 20 64 0 1 prevent-mob-spawn", "move alex 20 64 0", "alex: snake spawn")
                .contains("[alex] Cannot spawn snakes in this region."));
    }

    @Test
    public void regionsDenyingMobDamageStopTheBite() throws Exception {
        // One target stands in a prevent-mob-damage field and the other in a region denying
        // mob-damage. After 100 ticks the scent message appears, but no damage line is printed.
        String out = run("join bob 50 64 50", "field 50 64 50 3 prevent-mob-damage", "snake spawn bob",
                "join carl -50 64 -50", "region -51 60 -51 -49 80 -49 mob-damage", "snake spawn carl", "tick 100");
        assertTrue(out.contains("[bob] A Snake has caught onto your scent!"));
        assertFalse(out.contains("damage"));
    }

    @Test
    public void withoutTheProtectionPluginsNothingIsProtected() throws Exception {
        // This is set before the first run, so the server is built without the plugins and the
        // region denial is ignored.
        protection = false;
        String out = run("join alex 0 64 0", "op alex", "region -5 60 -5 5 80 5 mob-spawning", "alex: snake spawn");
        assertTrue(out.contains("Omg! It be a snake!"));
    }
}
