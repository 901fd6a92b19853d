/*
 * Each test drives the /snake, /lavasnake and /watersnake commands as console lines and checks the
 * printed replies and the block type ids left in the world. A command line prefixed "name:" runs
 * as that player; a bare line runs as the console. The server starts on the first run call, so any
 * config edit must come before it. A spawned snake takes eight blocks straight up from the
 * player's feet, so feet at y 64 put its top at y 71.
 */
package elteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** /snake, /lavasnake, /watersnake, with their refusals. */
public class CommandTest extends ServerTest {

    @Test
    public void spawnIsRefusedPastTheLimitUnlessItIsMinusOne() throws Exception {
        // The limit drops from 10 to 1, so the second spawn, made nine blocks away, is refused and
        // leaves 0 at that spot.
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: 1");
        String out = run("join alex 0 64 0", "op alex", "alex: snake spawn", "move alex 9 64 9", "alex: snake spawn");
        assertTrue(out.contains("Too many snakes are already active."));
        assertEquals(0, block(9, 64, 9));
        // Nulling the server makes the next run build a new one, which reads the rewritten file; a
        // running server would keep the old limit.
        server.stop();
        server = null;
        // With -1 the same two spawns both succeed, and the second body fills 9,64,9 with 100.
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: -1");
        run("join alex 0 64 0", "op alex", "alex: snake spawn", "move alex 9 64 9", "alex: snake spawn");
        assertEquals(100, block(9, 64, 9));
    }

    @Test
    public void spawnIsForOpsAndPlayersOnly() throws Exception {
        // The player is not an op and gets a reply starting "=/snake spawn" instead of a snake.
        // The console line has no target name, so it is told to send the command as a player.
        String out = run("join alex 0 64 0", "alex: snake spawn", "snake spawn");
        assertEquals(0, block(0, 64, 0));
        assertTrue(out.contains("[alex] =/snake spawn"));
        assertTrue(out.contains("Command needs to be sent as a player."));
    }

    @Test
    public void spawnWithANameRaisesASnakeAtThatPlayer() throws Exception {
        // Naming a player lets the console spawn; the top of the snake lands at 5,71,5, seven
        // above the feet. An unknown name spawns nothing.
        String out = run("join bob 5 64 5", "snake spawn bob", "snake spawn nobody");
        assertEquals(100, block(5, 71, 5));
        assertTrue(out.contains("[bob] Omg! It be a snake!"));
        assertTrue(out.contains("That user is not available."));
    }

    @Test
    public void listShowsEachLiveSnake() throws Exception {
        assertTrue(run("snake list").contains("Snakes list is empty."));
        // A list entry gives the index from 0, the length of 8 and the top block's location.
        assertTrue(run("join bob 5 64 5", "snake spawn bob", "snake list")
                .contains("0) length=8 loc=[5,71,5] type=[Snake]"));
    }

    @Test
    public void killKillsEverySnake() throws Exception {
        // Two snakes are killed by one command, and the top block of the second turns into 123.
        String out = run("join bob 5 64 5", "join carl 20 64 5", "snake spawn bob", "snake spawn carl", "snake kill");
        assertTrue(out.contains("Killed 2 snakes."));
        assertEquals(123, block(20, 71, 5));
        assertTrue(run("snake list").contains("Snakes list is empty."));
    }

    @Test
    public void tauntMakesTheSnakeHuntTheSenderAndRefusesABadNumber() throws Exception {
        run("join alex 0 64 0", "op alex", "join bob 3 64 0", "snake spawn bob");
        // Only snake 0 exists, so index 1 is refused. The split counts occurrences of "taunted",
        // which "untaunted" also matches, so exactly one of these three replies contains it.
        String out = run("alex: snake taunt 1", "alex: snake taunt abc", "alex: snake untaunt");
        assertTrue(out.contains("That snake doesn't exist."));
        assertEquals(1, out.split("taunted").length - 1);
        assertTrue(run("alex: snake taunt 0", "alex: snake untaunt").contains("[alex] Snake 0 has been untaunted."));
        // Breaking the top block at 3,71,0 makes the fourth player the snake's target, but
        // "unagro" and "agro 0" are not taunt or untaunt, so neither reports a change.
        out = run("join dave 6 64 0", "break dave 3 71 0", "dave: snake unagro", "dave: snake agro 0");
        assertFalse(out.contains("[dave] Snake 0 has been"));
    }

    @Test
    public void untauntMakesTheSendersSnakesPickAnotherTarget() throws Exception {
        run("join bob 100 64 100", "snake spawn bob", "join alex 0 64 0", "op alex", "join carl 3 64 0");
        // The op at 0,64,0 is nearer to the new snake, at 3,71,0, than the far first snake's
        // spawner, so it is chosen.
        assertTrue(run("snake spawn carl").contains("[alex] A Snake has caught onto your scent!"));
        // Untaunting sends snake 1 to the next candidate, the player it was spawned at, with no
        // error printed.
        String out = run("alex: snake untaunt");
        assertTrue(out.contains("[alex] Snake 1 has been untaunted."));
        assertTrue(out.contains("[carl] A Snake has caught onto your scent!"));
        assertFalse(out.contains("error"));
    }

    @Test
    public void otherArgumentsPrintTheHelp() throws Exception {
        // Both a bare command and an unknown subcommand fall through to the help text.
        assertTrue(run("snake").contains("=/snake taunt <#>"));
        assertTrue(run("snake dance").contains("=/snake taunt <#>"));
    }

    @Test
    public void lavasnakeRaisesLavaAboveThePlayer() throws Exception {
        // A fluid snake starts two blocks above the feet, at 66, and reaches 71, leaving 65 empty.
        run("join alex 0 64 0", "op alex", "alex: lavasnake");
        assertEquals(0, block(0, 65, 0));
        assertEquals(11, block(0, 66, 0));
        assertEquals(11, block(0, 71, 0));
    }

    @Test
    public void watersnakeRaisesWaterAboveThePlayer() throws Exception {
        run("join alex 0 64 0", "op alex", "alex: watersnake");
        assertEquals(9, block(0, 66, 0));
        assertEquals(9, block(0, 71, 0));
    }

    @Test
    public void fluidSnakesRefusePlainPlayersTheConsoleAndRegions() throws Exception {
        // The non-op gets two permission refusals and the console gets two player-only refusals.
        // Once the player is an op, a one-block region at y 68 inside the 66–71 span refuses both
        // fluid snakes.
        String out = run("join alex 0 64 0", "alex: lavasnake", "alex: watersnake", "lavasnake", "watersnake",
                "op alex", "region 0 68 0 0 68 0 mob-spawning", "alex: lavasnake", "alex: watersnake");
        assertTrue(out.contains("You don't have the 'supermobs.snake.lava' permission."));
        assertTrue(out.contains("You don't have the 'supermobs.snake.water' permission."));
        assertEquals(2, out.split("You can only use this command as a player.").length - 1);
        assertEquals(2, out.split("cannot spawn snakes inside of protected regions.").length - 1);
        assertEquals(0, block(0, 66, 0));
    }
}
