package elteren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void snakeSpawnRaisesEightBodyBlocksFromThePlayersFeet() throws Exception {
        run("join alex 0 64 0", "op alex", "alex: snake spawn");
        for (int y = 64; y < 72; y++) {
            assertEquals(100, block(0, y, 0));
        }
        assertEquals(0, block(0, 72, 0));
    }
}
