package elteren;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.CraftServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in-process and loads the plug-in from the class path's plugin.yml,
 * the way the server loads a jar from plugins/. What the server prints is captured.
 */
public abstract class ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected CraftServer server;
    /** Whether WorldGuard, WorldEdit and PreciousStones are present. */
    protected boolean protection = true;
    private final PrintStream realOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Before the first line runs: writes the shipped file into the data folder with edits (from, to, ...). */
    protected void config(String file, String... edits) throws Exception {
        File data = new File(folder.getRoot(), "ElteRen");
        data.mkdirs();
        String text = new String(Files.readAllBytes(Paths.get("src/main/resources", file)), StandardCharsets.UTF_8);
        for (int i = 0; i < edits.length; i += 2) {
            text = text.replace(edits[i], edits[i + 1]);
        }
        Files.write(new File(data, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs console lines, starting the server first if needed; returns what they printed. */
    protected String run(String... lines) throws Exception {
        out.reset();
        if (null == server) {
            System.setOut(new PrintStream(out, true, "UTF-8"));
            server = new CraftServer(protection);
            server.loadPlugin(getClass().getClassLoader(), folder.getRoot());
            server.enablePlugins();
        }
        for (String line : lines) {
            server.console(line);
        }
        return out.toString("UTF-8");
    }

    protected int block(int x, int y, int z) {
        return server.getWorld().getBlockAt(x, y, z).getTypeId();
    }

    @After
    public void restoreOut() {
        System.setOut(realOut);
    }
}
