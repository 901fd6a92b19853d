package elteren;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the plugin reference; load reads config.yml from the data folder, copying the bundled
 * default there on first run, and keeps which features start. A missing key keeps its default.
 */
public class FileManagerMain {

    private final ElteRen plugin;
    private boolean enableSnakes = true;
    private boolean enableCacti = true;

    FileManagerMain(ElteRen plugin) {
        this.plugin = plugin;
    }
    
    public void load(){
        File file = new File(plugin.getDataFolder(), "config.yml");
        if (!file.exists()) {
            try {
                plugin.getDataFolder().mkdirs();
                Files.copy(FileManagerMain.class.getResourceAsStream("/config.yml"), file.toPath());
            } catch (Exception e) {
                System.out.println("error copying the default supermobs config: " + e);
            }
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (config.contains("enablesnakes")) {
            enableSnakes = config.getBoolean("enablesnakes");
        }
        if (config.contains("enablecacti")) {
            enableCacti = config.getBoolean("enablecacti");
        }
    }

    public boolean isEnableSnakes() {
        return enableSnakes;
    }

    public boolean isEnableCacti() {
        return enableCacti;
    }
}
