// Stand-in for the game server, not a rebuild: loads plug-in jars as a server does, then plays
// players, worlds and blocks from console lines (see the README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private final Map<String, StandInWorld> worlds = new HashMap<String, StandInWorld>();
    private final StandInSender console = new StandInSender("CONSOLE");

    public StandInServer(File folder) {
        this.folder = folder;
        console.op = true;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        for (String jar : args) {
            server.load(new File(jar));
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Reads plugin.yml from the jar (or folder), creates its main class, registers its commands, enables it. */
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        if (declared != null) {
            for (String name : declared.keySet()) {
                commands.put(name, new PluginCommand());
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Plays console lines until "stop" or the end of input, then disables the plug-ins. */
    public void run(BufferedReader in) throws Exception {
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                console(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private void console(String line) throws Exception {
        String[] a = line.split("\\s+");
        StandInPlayer p = a.length > 1 ? players.get(a[1]) : null;
        if (a[0].equals("join")) {
            players.put(a[1], new StandInPlayer(a[1], worlds.computeIfAbsent(a[2], StandInWorld::new)));
        } else if (a[0].equals("op")) {
            p.op = true;
        } else if (a[0].equals("gamemode")) {
            p.mode = GameMode.valueOf(a[2].toUpperCase());
        } else if (a[0].equals("setblock")) {
            worlds.computeIfAbsent(a[1], StandInWorld::new).types.put(Integer.parseInt(a[2]) + " " + Integer.parseInt(a[3]) + " " + Integer.parseInt(a[4]),
                    Material.matchMaterial(a[5]));
        } else if (a[0].equals("move")) {
            p.x = Double.parseDouble(a[2]);
            p.y = Double.parseDouble(a[3]);
            p.z = Double.parseDouble(a[4]);
            PlayerMoveEvent event = new PlayerMoveEvent(p);
            for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        } else if (a[0].equals("as")) {
            dispatch(p, line.split("\\s+", 3)[2]);
        } else if (!line.isEmpty()) {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] a = line.split("\\s+");
        PluginCommand command = commands.get(a[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + a[0]);
        } else {
            command.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
        }
    }

    public String getBukkitVersion() {
        // This is a fixed version unless the bukkit.version system property is set, unlike Bukkit,
        // which reports the running server's version.
        return System.getProperty("bukkit.version", "1.16.5-R0.1-SNAPSHOT");
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only handlers whose first parameter is PlayerMoveEvent are kept, unlike Bukkit,
            // which registers @EventHandler methods for every event type.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerMoveEvent.class) {
                handlers.put(method, listener);
            }
        }
    }

    static class StandInWorld implements World {
        final String name;
        final Map<String, Material> types = new HashMap<String, Material>();

        StandInWorld(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Block getBlockAt(final int x, final int y, final int z) {
            return new Block() {
                public Material getType() {
                    Material type = types.get(x + " " + y + " " + z);
                    return type == null ? Material.AIR : type;
                }

                public Block getRelative(BlockFace face) {
                    return getBlockAt(x, y + face.getModY(), z);
                }
            };
        }
    }

    /** Has a permission when op; messages show without colour codes. */
    static class StandInSender implements CommandSender {
        final String name;
        boolean op;

        StandInSender(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            // Colour codes are stripped before printing, where Bukkit shows them to the player as
            // colours.
            System.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
        }

        /**
         * The permission name is ignored: op grants every permission and non-op none. Bukkit
         * instead checks permission nodes and their defaults.
         */
        public boolean hasPermission(String permission) {
            return op;
        }
    }

    static class StandInPlayer extends StandInSender implements Player {
        final World world;
        double x, y, z;
        GameMode mode = GameMode.SURVIVAL;

        StandInPlayer(String name, World world) {
            super(name);
            this.world = world;
        }

        public Location getLocation() {
            return new Location(world, x, y, z);
        }

        public boolean isOp() {
            return op;
        }

        public GameMode getGameMode() {
            return mode;
        }

        public void setHealth(double health) {
            // Only a death at zero is printed and no health is kept, unlike Bukkit, which stores
            // the health and rejects values outside zero to the maximum.
            if (health == 0) {
                System.out.println(name + " died");
            }
        }

        public World getWorld() {
            return world;
        }

        public void playSound(Location location, Sound sound, float volume, float pitch) {
            // Location, volume and pitch are ignored; the call only prints who hears which sound.
            System.out.println(name + " hears " + sound);
        }
    }
}
