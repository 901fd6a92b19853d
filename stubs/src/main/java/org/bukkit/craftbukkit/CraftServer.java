// Stand-in server: loads plug-ins from their plugin.yml, dispatches commands and reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;

import net.sacredlabyrinth.Phaed.PreciousStones.FieldFlag;
import net.sacredlabyrinth.Phaed.PreciousStones.PreciousStones;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    private final CraftWorld world = new CraftWorld();
    private final CraftPluginManager pluginManager = new CraftPluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();
    private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
    private final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
    private final PreciousStones preciousStones = new PreciousStones();

    /** The console: an op that may do everything; what it is told is printed. */
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            log(message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** With protection, WorldGuard, WorldEdit and PreciousStones are registered as plug-ins. */
    public CraftServer(boolean protection) {
        Bukkit.setServer(this);
        if (protection) {
            add(worldGuard, "WorldGuard");
            add(new WorldEditPlugin(), "WorldEdit");
            add(preciousStones, "PreciousStones");
        }
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(true);
        File[] jars = new File("plugins").listFiles();
        for (File jar : null == jars ? new File[0] : jars) {
            if (jar.getName().endsWith(".jar")) {
                server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}), new File("plugins"));
            }
        }
        server.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while (null != (line = in.readLine()) && !line.trim().equals("stop")) {
            server.console(line);
        }
        server.stop();
    }

    /** Prints what the server or a plug-in says, without colour codes. */
    public static void log(String text) {
        System.out.println(text.replaceAll("\u00a7.", ""));
    }

    /** A protection plug-in: no commands, nothing to enable. */
    private void add(JavaPlugin plugin, String name) {
        plugin.initialize(this, name, new File("plugins", name), new ArrayList<PluginCommand>());
        pluginManager.addPlugin(plugin);
    }

    /** Loads the plug-in whose plugin.yml the class loader finds; its data folder goes under pluginsDir. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsDir) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            yml = (Map<String, Object>) new Yaml().load(in);
        }
        List<PluginCommand> cmds = new ArrayList<PluginCommand>();
        // Without a commands section in plugin.yml, declared is null and this loop throws, unlike
        // Bukkit, where that section is optional.
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
        for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
            Map<String, Object> props = null == c.getValue() ? new HashMap<String, Object>() : c.getValue();
            Object aliases = props.get("aliases");
            Object usage = props.get("usage");
            cmds.add(new PluginCommand(c.getKey(), aliases instanceof List ? (List<String>) aliases
                    : null == aliases ? new ArrayList<String>() : Arrays.asList(aliases.toString()),
                    null == usage ? "/<command>" : usage.toString()));
        }
        String name = yml.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main").toString(), true, loader).newInstance();
        plugin.initialize(this, name, new File(pluginsDir, name), cmds);
        pluginManager.addPlugin(plugin);
        commands.addAll(cmds);
        return plugin;
    }

    public void enablePlugins() {
        for (org.bukkit.plugin.Plugin p : pluginManager.getPlugins()) {
            log("Enabling " + p.getName());
            // No onLoad call comes before onEnable, unlike Bukkit, which calls onLoad on every
            // plug-in first.
            p.onEnable();
        }
    }

    public void stop() {
        // Disables in load order and leaves each plug-in's listeners and tasks registered, unlike
        // Bukkit, which disables in reverse order and unregisters both.
        for (org.bukkit.plugin.Plugin p : pluginManager.getPlugins()) {
            log("Disabling " + p.getName());
            p.onDisable();
        }
    }

    public CraftWorld getWorld() {
        return world;
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public int broadcastMessage(String message) {
        log("[broadcast] " + message);
        return players.size();
    }

    @Override
    public CraftPlayer getPlayer(String name) {
        // Needs the exact name, unlike Bukkit, whose getPlayer also matches the start of a name,
        // ignoring case.
        return players.get(name);
    }

    /** Runs a command line as this sender; unknown commands and errors are reported to it. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (PluginCommand c : commands) {
            // Aliases must match case exactly, unlike Bukkit, which matches names and aliases
            // ignoring case.
            if (c.getName().equalsIgnoreCase(words[0]) || c.getAliases().contains(words[0])) {
                try {
                    c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    e.printStackTrace(System.out);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    private Location at(String[] w, int i) {
        return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
    }

    private CraftBlock block(String[] w, int i) {
        return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    /** ID or ID:DATA. */
    private static int[] idData(String s) {
        String[] p = s.split(":");
        return new int[] {Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0};
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    private static String cancelled(Event e) {
        return e.isCancelled() ? "cancelled" : "allowed";
    }

    /** One console line: a verb of the stand-in, "NAME: COMMAND" as a player, or a command as the console. */
    public void console(String line) {
        String[] w = line.trim().split("\\s+");
        CraftPlayer p = w.length > 1 ? players.get(w[1]) : null;
        if (w[0].endsWith(":")) {
            dispatch(players.get(w[0].substring(0, w[0].length() - 1)), line.substring(line.indexOf(':') + 1));
            return;
        }
        switch (w[0]) {
            case "":
                break;
            case "join":
                // Fires no PlayerJoinEvent, unlike a player joining a Bukkit server.
                players.put(w[1], world.add(new CraftPlayer(w[1], at(w, 2))));
                log(w[1] + " joined");
                break;
            case "op":
                p.setOp(true);
                break;
            case "creative":
                p.setGameMode(GameMode.CREATIVE);
                break;
            case "move":
                PlayerMoveEvent move = call(new PlayerMoveEvent(p, at(w, 2)));
                if (!move.isCancelled()) {
                    p.teleport(move.getTo());
                }
                break;
            case "hold":
                int[] held = idData(w[2]);
                p.setItemInHand(new ItemStack(held[0], 1, (short) held[1]));
                break;
            case "armor":
                for (int i = 0; i < 4; i++) {
                    p.getInventory().getArmorContents()[i] = new ItemStack(Integer.parseInt(w[2 + i]), 1);
                }
                break;
            case "set":
                int[] id = idData(w[4]);
                block(w, 1).setTypeIdAndData(id[0], (byte) id[1], true);
                break;
            case "blocks":
                CraftBlock a = block(w, 1);
                CraftBlock b = block(w, 4);
                for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) {
                    for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++) {
                        for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) {
                            if (!world.getBlockAt(x, y, z).isEmpty()) {
                                log("block " + world.getBlockAt(x, y, z));
                            }
                        }
                    }
                }
                break;
            case "fill":
                for (int i = 4; i < w.length; i++) {
                    world.inventory(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]))
                            .add(new ItemStack(Integer.parseInt(w[i]), 1));
                }
                break;
            case "break":
                BlockBreakEvent brk = call(new BlockBreakEvent(block(w, 2), p));
                if (!brk.isCancelled()) {
                    // Only the block turns to air and nothing is dropped, unlike a Bukkit server,
                    // where a block broken in survival mode drops its item.
                    brk.getBlock().setTypeId(0);
                }
                log("break " + cancelled(brk));
                break;
            case "click":
                ItemStack item = 0 == p.getItemInHand().getTypeId() ? null : p.getItemInHand();
                Action action = w[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                call(new PlayerInteractEvent(p, action, item, block(w, 3), BlockFace.valueOf(w[6].toUpperCase())));
                break;
            case "empty":
                Material bucket = p.getItemInHand().getType();
                PlayerBucketEmptyEvent empty = call(new PlayerBucketEmptyEvent(p, block(w, 2),
                        BlockFace.valueOf(w[5].toUpperCase()), bucket));
                if (!empty.isCancelled() && (Material.LAVA_BUCKET == bucket || Material.WATER_BUCKET == bucket)) {
                    empty.getBlockClicked().getRelative(empty.getBlockFace()).setTypeId(Material.LAVA_BUCKET == bucket ? 11 : 9);
                    p.setItemInHand(new ItemStack(325, 1));
                }
                log("empty " + cancelled(empty));
                break;
            case "power":
                CraftBlock powered = block(w, 1);
                world.powered.add(CraftWorld.key(powered.getX(), powered.getY(), powered.getZ()));
                call(new BlockRedstoneEvent(powered));
                break;
            case "mob":
                CraftLivingEntity mob = (CraftLivingEntity) world.spawnEntity(at(w, 2), EntityType.valueOf(w[1].toUpperCase()));
                for (int i = 5; i < w.length; i++) {
                    mob.drops.add(new ItemStack(Integer.parseInt(w[i]), 1));
                }
                log("spawned " + mob);
                call(new CreatureSpawnEvent(mob));
                break;
            case "entities":
                for (Object e : world.entities) {
                    log("entity " + e);
                }
                break;
            case "physics":
                log("physics " + cancelled(call(new BlockPhysicsEvent(block(w, 1)))));
                break;
            case "unload":
                CraftChunk chunk = world.getChunkAt(world.getBlockAt(Integer.parseInt(w[1]), 0, Integer.parseInt(w[2])));
                ChunkUnloadEvent unload = call(new ChunkUnloadEvent(chunk));
                chunk.loaded = unload.isCancelled();
                log("unload " + cancelled(unload));
                break;
            case "region":
                int[] box = new int[6];
                for (int i = 0; i < 6; i++) {
                    box[i] = Integer.parseInt(w[1 + i]);
                }
                worldGuard.getRegionManager(world).addRegion(box, DefaultFlag.byName(w[7]));
                break;
            case "field":
                preciousStones.getForceFieldManager().addField(new int[] {Integer.parseInt(w[1]),
                    Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])}, FieldFlag.byName(w[5]));
                break;
            case "tick":
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    // Time passes only through this verb, unlike a Bukkit server, which ticks
                    // about twenty times a second on its own.
                    scheduler.tick();
                }
                break;
            default:
                dispatch(console, line);
        }
    }
}
