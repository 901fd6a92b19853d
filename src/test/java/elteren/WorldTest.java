/*
 * Tests live snakes in the world over time: stepping toward a target, safe mode and safe blocks,
 * targeting rules, biting and growing, drops and chests, and damage from players. It also covers
 * spawning from lamps, creatures and broken blocks, territory warnings, and kept chunks and
 * physics. The tick lines advance the server clock, so the results depend on how many ticks pass
 * between commands.
 */
package elteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Snakes moving, biting, dying and spawning in the world. */
public class WorldTest extends ServerTest {

    /** A snake from 0,64,0 to 0,71,0 whose spawner, alex, is creative; a pig level with its head. */
    private String snakeAndPig(String... more) throws Exception {
        // The spawner stands on stone at 0,64,0, which the body overwrites; being creative, it is
        // passed over as a target, so the pig at 5,71,0 is chosen.
        run("set 0 64 0 1", "join alex 0 64 0", "op alex", "creative alex", "alex: snake spawn", "mob PIG 5 71 0 319");
        return run(more);
    }

    @Test
    public void theHeadStepsTowardItsTargetAndTheTailIsRestored() throws Exception {
        // After 27 ticks the top block has stepped one block toward the pig, to 1,71,0 (89). Its
        // old place is body, the bottom block moves up to 65, and safe mode puts the stone back at
        // 64.
        snakeAndPig("tick 27");
        assertEquals(89, block(1, 71, 0));
        assertEquals(100, block(0, 71, 0));
        assertEquals(1, block(0, 64, 0));
        assertEquals(100, block(0, 65, 0));
    }

    @Test
    public void withoutSafeModeTheTailIsCleared() throws Exception {
        // With safe mode off, the vacated bottom block is left empty instead of restored.
        config("SnakeConfig.yml", "safemode: true", "safemode: false");
        snakeAndPig("tick 27");
        assertEquals(0, block(0, 64, 0));
    }

    @Test
    public void safeBlocksAreNotOverwritten() throws Exception {
        config("SnakeConfig.yml", "safeblocks: []", "safeblocks: [1]");
        // Stone is in safeblocks, so the snake goes over 1,71,0 without replacing it. Seven more
        // ticks bring the top to 2,71,0 with the stone still there.
        snakeAndPig("set 1 71 0 1", "tick 27");
        assertEquals(1, block(1, 71, 0));
        run("tick 7");
        assertEquals(89, block(2, 71, 0));
        assertEquals(1, block(1, 71, 0));
    }

    @Test
    public void aTargetBeyondTheAnchorRadiusSendsTheSnakeToItsAnchor() throws Exception {
        // The target walks 200 blocks away, then the spawner does too. The top block turns up at
        // 0,68,0, below its starting height of 71, and no exception is printed.
        String out = run("join alex 0 64 0", "op alex", "alex: snake spawn", "join bob 0 72 5", "tick 20",
                "move bob 200 72 5", "tick 7", "move alex 200 64 0", "tick 7");
        assertEquals(89, block(0, 68, 0));
        assertFalse(out.contains("Exception"));
    }

    @Test
    public void theNearestNonCreativeUnprotectedEntityIsChosen() throws Exception {
        // From the top at 0,71,0 the creative player is nearest at 3, the third player next at 5,
        // then the spawner at 7 and the pig at 8. The first spawn picks the third player. A region
        // at that player's block then excludes them, so the scent line appears once and never for
        // the creative player or the spawner.
        String out = run("join bob 0 64 0", "join alex 3 71 0", "creative alex", "join carl 5 71 0", "mob PIG 8 71 0",
                "snake spawn bob", "region 5 71 0 5 71 0 mob-spawning", "snake spawn bob");
        assertEquals(1, out.split("\\[carl\\] A Snake has caught onto your scent!").length - 1);
        assertFalse(out.contains("[alex] A Snake"));
        assertFalse(out.contains("[bob] A Snake"));
    }

    @Test
    public void aBittenCreatureDiesItsDropsGoToTheJackpotAndTheSnakeGrows() throws Exception {
        // After 62 ticks the pig is bitten to death. Its drop is held back instead of dropped, and
        // the snake grows from 8 to 9.
        String out = snakeAndPig("tick 62", "entities");
        assertTrue(out.contains("PIG at 5,71,0 health 0 died"));
        assertFalse(out.contains("DROPPED_ITEM"));
        assertTrue(run("snake list").contains("length=9"));
        // Killing the snake releases the held drop, item 319, at the pig's death spot.
        assertTrue(run("snake kill", "entities").contains("DROPPED_ITEM at 5,71,0 item 319:0x1"));
    }

    @Test
    public void aBittenPlayerTakesTheStrengthLessHalfItsArmourAndLongSnakesBiteHarder() throws Exception {
        // Two armour pieces reduce the first bite to 3 damage. A length-30 lava snake released
        // from a bucket then bites for 8.
        String out = run("join alex 0 64 0", "op alex", "armor alex 307 311 0 0", "alex: snake spawn", "tick 90");
        assertTrue(out.contains("takes 3 damage"));
        out = run("snake kill", "hold alex 327:30", "empty alex 3 63 0 up", "tick 400");
        assertTrue(out.contains("takes 8 damage"));
    }

    @Test
    public void aKillingBiteLeavesTheSnakeLookingForAnotherTarget() throws Exception {
        String out = run("join alex 0 64 0", "op alex", "alex: snake spawn", "tick 100");
        // The bite kills the player, and the snake carries on without an exception.
        assertTrue(out.contains("health 0 holding 0:0x0 died"));
        assertFalse(out.contains("Exception"));
    }

    @Test
    public void killingDropsItemsExpBottlesAndLeavesTheDeadBlocks() throws Exception {
        // With itemdrops [4] and expdrops 2, killing leaves two experience bottles and one item 4
        // at the dead body block 5,70,5.
        config("SnakeConfig.yml", "itemdrops: []", "itemdrops: [4]", "expdrops: 10", "expdrops: 2");
        String out = run("join bob 5 64 5", "snake spawn bob", "snake kill", "entities");
        assertEquals(2, out.split("THROWN_EXP_BOTTLE at 5,70,5").length - 1);
        assertTrue(out.contains("DROPPED_ITEM at 5,70,5 item 4:0x1"));
        assertEquals(35, block(5, 70, 5));
        assertEquals(123, block(5, 71, 5));
    }

    @Test
    public void chestsOnTheWayAreEmptiedIntoTheJackpot() throws Exception {
        config("SnakeConfig.yml", "chests: false", "chests: true");
        // The chest at 2,71,0 lies in the path; after 34 ticks its 264 has passed into the held
        // drops and comes out on kill.
        String out = snakeAndPig("set 1 71 0 12", "set 2 71 0 54", "fill 2 71 0 264", "tick 34", "snake kill",
                "entities");
        assertTrue(out.contains("item 264:0x1"));
    }

    @Test
    public void hittingASnakeShortensItAndMakesTheBreakerItsTarget() throws Exception {
        // Breaking the top block is cancelled and the block stays, but the bottom at 5,64,5 is
        // removed, so length goes from 8 to 7. The breaker becomes the target, which is why
        // untaunt reports snake 0.
        String out = run("join bob 5 64 5", "snake spawn bob", "join alex 9 64 5", "break alex 5 71 5");
        assertTrue(out.contains("break cancelled"));
        assertEquals(100, block(5, 71, 5));
        assertEquals(0, block(5, 64, 5));
        assertTrue(run("op alex", "alex: snake untaunt").contains("Snake 0 has been untaunted."));
        for (int i = 0; i < 4; i++) {
            run("break alex 5 71 5");
        }
        // Four more breaks take 7 to 3; the next break kills the snake and leaves the dead blocks
        // at 70 and 71.
        assertTrue(run("snake list").contains("length=3"));
        run("break alex 5 71 5");
        assertEquals(35, block(5, 70, 5));
        assertEquals(123, block(5, 71, 5));
    }

    @Test
    public void aDeadSnakeLeavesTheListSoItNoLongerCountsAgainstTheLimit() throws Exception {
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: 1");
        run("join bob 5 64 5", "op bob", "snake spawn bob", "move bob 9 64 5");
        for (int i = 0; i < 6; i++) {
            // Five breaks take 8 to 3 and the sixth kills it. After 45 ticks the dead snake has
            // left the list, and the limit of 1 allows a new spawn.
            run("break bob 5 71 5");
        }
        assertTrue(run("tick 45", "bob: snake spawn").contains("Omg! It be a snake!"));
    }

    /**
     * A 123 with 133 on all four sides and 85 on only three corners; 11,64,11 is left out.
     */
    private static final String[] LAMP = {"set 10 64 10 123", "set 9 64 10 133", "set 11 64 10 133",
        "set 10 64 9 133", "set 10 64 11 133", "set 9 64 9 85", "set 9 64 11 85", "set 11 64 9 85"};

    @Test
    public void aPoweredLampInItsRingSpawnsASnakeTwoBlocksAbove() throws Exception {
        run(LAMP);
        // The incomplete ring spawns nothing when powered.
        run("power 10 64 10");
        assertEquals(0, block(10, 66, 10));
        // Once the fourth corner is added, a snake fills 66 to 73: two above the lamp, eight
        // blocks long.
        run("set 11 64 11 85", "power 10 64 10");
        assertEquals(100, block(10, 66, 10));
        assertEquals(100, block(10, 73, 10));
    }

    @Test
    public void creaturesAndBrokenBlocksSpawnEachEnabledKind() throws Exception {
        config("SnakeConfig.yml", "enablemobspawning: false", "enablemobspawning: true", "mobspawn: 1000",
                "mobspawn: 1", "enablebreakspawning: false", "enablebreakspawning: true", "blockbreak: 1000",
                "blockbreak: 1", "ontheseblocks: []", "ontheseblocks: [3]");
        // With chances set to 1, one pig spawns one snake of each kind. Breaking the listed block
        // type 3 spawns a snake from 60,64,60, while breaking type 1 spawns nothing.
        String out = run("mob PIG 30 64 30", "snake list", "join alex 0 64 0", "set 60 63 60 3", "set 70 63 70 1",
                "break alex 60 63 60", "break alex 70 63 70");
        for (String kind : new String[] {"Snake", "Lava Snake", "Water Snake"}) {
            assertTrue(out.contains("loc=[30,69,30] type=[" + kind + "]"));
        }
        assertTrue(out.contains("[alex] Spawned a new Snake. Watch out!"));
        assertEquals(100, block(60, 64, 60));
        assertEquals(0, block(70, 64, 70));
    }

    @Test
    public void aCreatureSpawnsNoSnakePastTheLimit() throws Exception {
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: 1", "enablemobspawning: false",
                "enablemobspawning: true", "mobspawn: 1000", "mobspawn: 1");
        // Three kinds could spawn from one creature, but with a limit of 1 the list holds only
        // one.
        assertEquals(1, run("mob ZOMBIE 40 64 40", "snake list").split("length=").length - 1);
    }

    @Test
    public void walkingIntoTerritoryWarnsOnceEachTimeAndLeavingIsTold() throws Exception {
        // Moving in from 200 to 50 warns, moving to 40 while still inside does not, leaving tells
        // the player, and coming back warns again, for 2 warnings in all.
        String out = run("join bob 5 64 5", "snake spawn bob", "join alex 200 64 0", "move alex 50 64 0",
                "move alex 40 64 0", "move alex 200 64 0", "move alex 50 64 0");
        assertEquals(2, out.split("Caution : You are entering into snake territory.").length - 1);
        assertTrue(out.contains("effect RECORD_PLAY 2266"));
        assertTrue(out.contains("[alex] You are now leaving snake territory."));
    }

    @Test
    public void theTerritorySoundFollowsItsSetting() throws Exception {
        // With the setting off, the warning text stays but RECORD_PLAY is not played.
        config("SnakeConfig.yml", "playTerritorialSoundEffects: true", "playTerritorialSoundEffects: false");
        String out = run("join bob 5 64 5", "snake spawn bob", "join alex 200 64 0", "move alex 50 64 0");
        assertTrue(out.contains("Caution"));
        assertFalse(out.contains("RECORD_PLAY"));
    }

    @Test
    public void chunksAndPhysicsOfSnakeBlocksAreKept() throws Exception {
        // Unloading at 5 5, where the snake stands, is cancelled, and at 40 40 it is allowed.
        // Physics on the body block at 66 is cancelled, and just above the top, at 72, it is
        // allowed.
        String out = run("join bob 5 64 5", "snake spawn bob", "unload 5 5", "unload 40 40", "physics 5 66 5",
                "physics 5 72 5");
        assertTrue(out.contains("unload cancelled\nunload allowed\nphysics cancelled\nphysics allowed"));
    }
}
