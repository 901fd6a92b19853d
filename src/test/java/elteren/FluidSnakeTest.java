/*
 * Tests catching a live lava or water snake by using an empty bucket item on it, and releasing one
 * from a full bucket whose durability holds the snake's length. Release is checked against a
 * minimum length, the snake limit and regions. The last test checks that each fluid snake dies in
 * the other fluid.
 */
package elteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Capture and release, and what the lava and water snakes die in. */
public class FluidSnakeTest extends ServerTest {

    @Test
    public void anEmptyBucketAtTheHeadCapturesTheSnake() throws Exception {
        // The clicked block 0,71,1 sits north-adjacent to the top of the lava snake. The bucket
        // becomes 327 with durability 6, the six blocks from 66 to 71, and the top block is
        // cleared.
        String out = run("join alex 0 64 0", "op alex", "alex: lavasnake", "hold alex 325", "click alex right 0 71 1 north");
        assertTrue(out.contains("[alex] You captured a Lava snake!"));
        assertEquals(327, server.getPlayer("alex").getItemInHand().getTypeId());
        assertEquals(6, server.getPlayer("alex").getItemInHand().getDurability());
        assertEquals(0, block(0, 71, 0));
        // A left click one block lower also captures, and a water snake gives 326.
        run("alex: watersnake", "hold alex 325", "click alex left 0 70 1 north");
        assertEquals(326, server.getPlayer("alex").getItemInHand().getTypeId());
    }

    @Test
    public void captureNeedsThePermission() throws Exception {
        // The second player is not an op, so the capture is refused and 11 stays at 0,71,0.
        String out = run("join alex 0 64 0", "op alex", "alex: lavasnake", "join bob 0 64 2", "hold bob 325",
                "click bob right 0 71 1 north");
        assertTrue(out.contains("[bob] Sorry, you don't have the 'supermobs.snake.capture' permission."));
        assertEquals(11, block(0, 71, 0));
    }

    @Test
    public void emptyingAFullBucketReleasesASnakeOfThatLengthInAGlassRing() throws Exception {
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: -1");
        // Emptying 327:7 onto the up face of 20,63,20 rings y 64 with 20 on all four sides. The
        // lava runs 64 to 70 (64 + 7 − 1), so 71 stays 0.
        run("join alex 0 64 0", "hold alex 327:7", "set 20 63 20 1", "empty alex 20 63 20 up");
        assertEquals(20, block(19, 64, 20));
        assertEquals(20, block(21, 64, 20));
        assertEquals(20, block(20, 64, 19));
        assertEquals(20, block(20, 64, 21));
        assertEquals(11, block(20, 70, 20));
        assertEquals(0, block(20, 71, 20));
        // The same rule for a water bucket of length 4 fills 64 to 67, leaving 68 empty.
        run("hold alex 326:4", "set 40 63 40 1", "empty alex 40 63 40 up");
        assertEquals(9, block(40, 67, 40));
        assertEquals(0, block(40, 68, 40));
    }

    @Test
    public void releaseIsRefusedForShortBucketsPastTheLimitAndInRegions() throws Exception {
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: 1");
        // A length of 2 spawns nothing. A length of 8 would span 64 to 71, and the one-block
        // region at y 70 lies in that span, so it is refused.
        String out = run("join alex 0 64 0", "hold alex 327:2", "empty alex 20 63 20 up",
                "region 40 70 40 40 70 40 mob-spawning", "hold alex 327:8", "empty alex 40 63 40 up");
        assertEquals(0, block(20, 65, 20));
        assertEquals(0, block(40, 65, 40));
        assertTrue(out.contains("[alex] you cannot spawn a snake here."));
        // The held 327:8 was kept after the refusal, so it releases at 50,63,50 with its top at
        // 71; the next release exceeds the limit of 1.
        out = run("empty alex 50 63 50 up", "hold alex 327:8", "empty alex 60 63 60 up");
        assertEquals(11, block(50, 71, 50));
        assertTrue(out.contains("You cannot spawn any more snakes. Maximum limit reached."));
        assertEquals(0, block(60, 65, 60));
    }

    @Test
    public void lavaSnakesDieInWaterAndWaterSnakesInLavaOrFire() throws Exception {
        // Type 9 sits under the lava snake's first block and type 51 under the water snake's.
        // After 100 ticks both are gone from the list, and 0,66,0 is cleared.
        run("join alex 0 64 0", "op alex", "set 0 65 0 9", "alex: lavasnake", "join bob 200 64 0", "op bob",
                "set 200 65 0 51", "bob: watersnake", "tick 100");
        assertTrue(run("snake list").contains("Snakes list is empty."));
        assertEquals(0, block(0, 66, 0));
    }
}
