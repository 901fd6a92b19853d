/*
 * Loads SnakeConfig.yml from the plugin's data folder, first copying a bundled resource of that
 * name there if the file is absent. It then reads four global settings and builds three
 * SnakeConfig objects from the individual sections. Each global setting keeps its field default
 * when its key is missing, and a message naming the key is printed. The lava and water configs
 * then have their block arrays assigned fixed ids. load must run before the three SnakeConfig
 * getters are used, since they return null until then.
 */
package elteren.snakes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import elteren.FileManagerMain;
import elteren.ElteRen;

class FileManagerSnake {
    
    private final ElteRen plugin;
    private FileConfiguration config = null;
    private File file = null;
    
    //config items go here ---
    
    private SnakeConfig normal;
    private SnakeConfig lava;
    private SnakeConfig water;

    /**
     * Default cap on live snakes, kept when global.snakelimit is missing; ItemListener treats -1
     * as no limit and counts all snake types together.
     */
    private int snakeLimit = 10;

    private boolean playTerritorySound = true;

    private boolean safeMode = true;
	/**
	 * Replaced wholesale by the list read from global.safeblocks, not merged with these defaults.
	 */
	private List<Integer> safeBlocks = new ArrayList<Integer>();



    public FileManagerSnake(ElteRen plugin){
        this.plugin = plugin;
    }
    
    public void load(){
        
        String filename = "SnakeConfig.yml";

        file = new File(Bukkit.getServer().getPluginManager().getPlugin(plugin.getName()).getDataFolder(),  filename);
        if (file.exists()) {
            config = YamlConfiguration.loadConfiguration(file);
        } else {
            // Any exception here is swallowed, so config can stay null; the reads below then throw
            // at the first key, and the catch reports global.safemode.
            try {
                Bukkit.getServer().getPluginManager().getPlugin(plugin.getName()).getDataFolder().mkdir();
                InputStream fis = FileManagerMain.class.getResourceAsStream("/" + filename );
                copyFile(fis, file);
                config = YamlConfiguration.loadConfiguration(file);
            } catch (Exception e) {
            }
        }
        String node = ""; //The node being read, reported if reading fails.
        // Keys are read in a fixed order, so an exception on one key skips every later key; those
        // keep their defaults, and the catch reports the key that failed.
        try{

            node = "global.safemode";
            if(config.contains(node)){
                safeMode = config.getBoolean(node);
            }else{
                System.out.println("error getting value from supermobs config at : "+node);
            }
            
            node = "global.safeblocks";
            if(config.contains(node)){
                safeBlocks = config.getIntegerList(node);
            }else{
                System.out.println("error getting value from supermobs config at : "+node);
            }


            
            node = "global.snakelimit";
            if(config.contains(node)){
                snakeLimit = config.getInt(node);
            }else{
                System.out.println("error getting value from supermobs config at : "+node);
            }
            
            node = "global.playTerritorialSoundEffects";
            if(config.contains(node)){
                playTerritorySound = config.getBoolean(node);
            }else{
                System.out.println("error getting value from supermobs config at : "+node);
            }

        }catch(Exception ex){
            System.out.println("error getting value from supermobs config at : "+node);
        }
        
        // All three configs read from the same loaded file, each under its own section path and
        // with its own display name.
        normal = new SnakeConfig("individual.normal","Snake",config);

        lava = new SnakeConfig("individual.lava","Lava Snake",config);

        water = new SnakeConfig("individual.water","Water Snake",config);

        // The lava arrays begin with id 11 and the water arrays with 9, the same ids ItemListener
        // tests a snake's head against when choosing the captured item.
        lava.body_a = new int[]{11,6};
        lava.head_a = new int[]{11,6};
        lava.body_d = new int[]{0,0};
        lava.head_d = new int[]{0,0};

        water.body_a = new int[]{9,6};
        water.head_a = new int[]{9,6};
        water.body_d = new int[]{0,0};
        water.head_d = new int[]{0,0};
    }


    /**
     * Streams in to out in 1024-byte chunks and closes both streams in finally, then rethrows any
     * failure to load; a null in throws on the first read, leaving an empty file already created
     * at out.
     */
    private static void copyFile(InputStream in, File out) throws Exception {
        
        FileOutputStream fos = new FileOutputStream(out);
        try {
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = in.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }
        } 
        catch (Exception e) {
            throw e;
        }
        finally {
            if (in != null) {
                in.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

	public SnakeConfig getLava() {
		return lava;
	}

	public SnakeConfig getNormal() {
		return normal;
	}

	public SnakeConfig getWater() {
		return water;
	}

	public boolean isPlayTerritorySound() {
		return playTerritorySound;
	}

	/**
	 * Returns the field itself, so callers share the list that load assigned.
	 */
	public List<Integer> getSafeBlocks() {
		return safeBlocks;
	}

	public boolean isSafeMode() {
		return safeMode;
	}

	public int getSnakeLimit() {
		return snakeLimit;
	}

    

}
