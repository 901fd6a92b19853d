package elteren;

/**
 * Keeps the plugin reference; load has an empty body, so calling it changes nothing.
 */
public class FileManager {

    private final ElteRen plugin;

    FileManager(ElteRen plugin) {
        this.plugin = plugin;
    }
    
    public void load(){
    }
}
