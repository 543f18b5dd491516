/*
 * Main plugin class. On enable it saves the default config and reads the configured block names
 * into the shared static block list and flags. It then registers the move listener if the config
 * enables it and wires up the /dob subcommands. Other classes reach this state through the static
 * fields, so plugin must be set before anything reads them.
 */
package ch.dotty.dob;

import ch.dotty.dob.cmds.SCAdd;
import ch.dotty.dob.cmds.SCCmd;
import ch.dotty.dob.cmds.SCCreative;
import ch.dotty.dob.cmds.SCOps;
import ch.dotty.dob.cmds.SCRemove;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class DieOnBlock extends JavaPlugin {
    public static JavaPlugin plugin;
    public static ArrayList<Material> blocks = new ArrayList<Material>(); 
    public static Boolean affectsOPs = true;
    public static Boolean affectsCreative = true;
    
    public DOBUg debug = new DOBUg();
    /**
     * Keeps the part of the version before the first dash and takes its second dotted number, so
     * "1.16.5-R0.1-SNAPSHOT" gives v "1.16.5" and vMinor 16.
     */
    public final String v = Bukkit.getBukkitVersion().split("-")[0];
    public final int vMinor = Integer.parseInt(v.split("\\.")[1]);
    public final String DOBv = "1.1.0"; // Plugin version
    
    
    public void loadConfig() {
        List <String> configBlocks = getConfig().getStringList("blocks");
        // Loads config 
        for (String block : configBlocks) {
            // A name that fails the normal lookup is retried as a legacy name only from minor
            // version 13 on; older servers just log the error.
            if (Material.matchMaterial(block) != null) {
                blocks.add(Material.matchMaterial(block));
            } else {
                if (vMinor < 13) {
                    debug.error("No such block with the ID '" + block + "' exists." + " <1.12");
                } else {
                    if (Material.matchMaterial(block, true) != null) {
                        blocks.add(Material.matchMaterial(block, true));
                    } else {
                        debug.error("No such block with the ID '" + block + "' exists.");
                    }
                }
            }
        }
        System.out.println(blocks.toString());
        if (plugin.getConfig().getBoolean("enabled")) {
            debug.info("Plugin enabled...");
            // The listener is registered only here, so with "enabled" false no move checks run
            // until the plugin is enabled again.
            getServer().getPluginManager().registerEvents(new DOBListener(), this);
        } else {
            debug.warning("Not enabling plugin due to plugin config...");
        }
        
        affectsOPs = plugin.getConfig().getBoolean("affects-ops");
        affectsCreative = plugin.getConfig().getBoolean("affects-creative");
    }
    
    @Override
    public void onEnable() {
        // Must come first: loadConfig and the DOBListener field initializer both read
        // DieOnBlock.plugin.
        plugin = this;
        
        // Writes the bundled default config to disk if none exists yet, so loadConfig has keys to
        // read.
        saveDefaultConfig(); // Dump config
        
        if (vMinor < 13) { // Warn if the version could be non-compatible
            debug.warning("You are on an unsupported version. Things may not work properly. Consider using 1.13>");
        }
        
        loadConfig(); // Load config
        
        
        // Command handling
        DOBCommand dob = new DOBCommand();
        getCommand("dob").setExecutor(dob);
        dob.registerCmd("add", new SCAdd());
        dob.registerCmd("remove", new SCRemove());
        dob.registerCmd("ops", new SCOps());
        dob.registerCmd("creative", new SCCreative());
        dob.registerCmd("cmd", new SCCmd());
        
    }
    
    public void onDisable() {
        debug.warning("Plugin fully disabled...");
    }
}
