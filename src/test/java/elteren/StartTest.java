/*
 * Tests plugin start-up and shutdown, /sb reload, sound and help, and how missing or malformed
 * keys in the copied settings files are handled. Settings are read when the plugin enables or
 * reloads, so tests edit the files before the first run or before a reload. Block ids 100, 35 and
 * 123 are the shipped body_alive, body_dead and head_dead materials named in these edits.
 */
package elteren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Enabling, disabling, reloading, /sb; and the settings files. */
public class StartTest extends ServerTest {

    @Test
    public void snakeSpawnRaisesEightBodyBlocksFromThePlayersFeet() throws Exception {
        // A snake spawned at feet y 64 fills 64 through 71 with 100 (8 blocks), and 72 stays
        // empty.
        run("join alex 0 64 0", "op alex", "alex: snake spawn");
        for (int y = 64; y < 72; y++) {
            assertEquals(100, block(0, y, 0));
        }
        assertEquals(0, block(0, 72, 0));
    }

    @Test
    public void enableCopiesTheSettingsAndGivesEveryCommandItsExecutor() throws Exception {
        // No config call is made, so the first run copies both shipped files byte for byte.
        String out = run("snake list", "lavasnake", "watersnake", "sb about");
        for (String file : new String[] {"config.yml", "SnakeConfig.yml"}) {
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources", file)),
                    Files.readAllBytes(new File(folder.getRoot(), "ElteRen/" + file).toPath()));
        }
        assertTrue(out.contains("Snakes list is empty."));
        // The two lines are adjacent, so lavasnake and watersnake each reached their own executor
        // and refused the console once.
        assertTrue(out.contains("You can only use this command as a player.\nYou can only use this command as a player."));
        assertTrue(out.contains("Supermobs was made by Alex Rowan."));
    }

    @Test
    public void withSnakesDisabledTheSnakeCommandsHaveNoExecutor() throws Exception {
        // With snakes disabled, /snake falls back to its usage line "/snake [spawn…", nothing is
        // built, and /sb still runs.
        config("config.yml", "enablesnakes: true", "enablesnakes: false");
        String out = run("join alex 0 64 0", "op alex", "alex: snake spawn", "sb about");
        assertTrue(out.contains("[alex] /snake [spawn"));
        assertEquals(0, block(0, 64, 0));
        assertTrue(out.contains("Supermobs was made by"));
    }

    @Test
    public void disableKillsEverySnakeAndStopsTheSweep() throws Exception {
        run("join alex 0 64 0", "op alex", "alex: snake spawn");
        server.stop();
        // On disable the snake dies: the top becomes 123, the block below it 35, and 69 is
        // cleared.
        assertEquals(35, block(0, 70, 0));
        assertEquals(123, block(0, 71, 0));
        assertEquals(0, block(0, 69, 0));
        // No scheduled task may survive disable.
        assertTrue(server.getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    public void reloadReadsTheSettingsAgain() throws Exception {
        run("join alex 0 64 0", "op alex");
        // The file is rewritten while the server runs, so only sb reload makes the limit of 0 take
        // effect.
        config("SnakeConfig.yml", "snakelimit: 10", "snakelimit: 0");
        String out = run("alex: sb reload", "alex: snake spawn", "set 5 64 5 1", "hold alex 369",
                "click alex left 5 64 5 up");
        assertTrue(out.contains("[alex] Reloaded!"));
        // Exactly one tuning line after a reload shows the bell listener does not fire twice.
        assertEquals(1, out.split("Block is now set").length - 1);
        assertTrue(out.contains("Too many snakes are already active."));
    }

    @Test
    public void reloadAndSoundAreRefusedToPlainPlayersAndSoundToTheConsole() throws Exception {
        // A non-op gets neither reload nor sound, and the console is refused sound because it has
        // no player location.
        String out = run("join alex 0 64 0", "alex: sb reload", "alex: sb sound 2257", "sb sound 2257");
        assertFalse(out.contains("Reloaded!"));
        assertFalse(out.contains("effect"));
        assertTrue(out.contains("Command needs to be sent as a player."));
    }

    @Test
    public void sbPlaysTheRecordAtThePlayerAndPrintsHelp() throws Exception {
        String out = run("join alex 0 64 0", "op alex", "alex: sb sound 2257", "sb");
        // sb sound plays RECORD_PLAY with the given data at the player's feet, 0,64,0.
        assertTrue(out.contains("effect RECORD_PLAY 2257 at 0,64,0"));
        assertTrue(out.contains("[alex] Playing all the greatest hits."));
        assertTrue(out.contains("=/sb reload"));
    }

    @Test
    public void aMissingKeyKeepsItsDefault() throws Exception {
        // Removing the whole snakelimit line prints an error naming global.snakelimit, yet the
        // spawn still succeeds on the default.
        config("SnakeConfig.yml", "  snakelimit: 10\n", "");
        String out = run("join alex 0 64 0", "op alex", "alex: snake spawn");
        assertTrue(out.contains("error getting value from supermobs config at : global.snakelimit"));
        assertTrue(out.contains("Omg! It be a snake!"));
    }

    @Test
    public void aMalformedMaterialStopsOnlyTheKeysAfterIt() throws Exception {
        // body_alive becomes '5:0' and head_dead the unreadable 'x', while body_dead is edited to
        // '1:0'.
        config("SnakeConfig.yml", "body_alive: '100:62'", "body_alive: '5:0'", "head_dead: '123:0'", "head_dead: 'x'",
                "body_dead: '35:14'", "body_dead: '1:0'");
        String out = run("join alex 0 64 0", "op alex", "alex: snake spawn");
        // The key before the bad one took effect: the feet block is 5.
        assertEquals(5, block(0, 64, 0));
        run("snake kill");
        // Both head_dead and the key after it keep their defaults, 123 and 35.
        assertEquals(35, block(0, 70, 0));
        assertEquals(123, block(0, 71, 0));
        assertTrue(out.contains("error getting value from supermobs config at : individual.normal.materials.head_dead"));
    }
}
