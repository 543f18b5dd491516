/*
 * Dispatches the /dob command to subcommands stored in a name-keyed map. With no arguments it
 * prints a usage text. Otherwise it looks up the first argument lowercased, checks the sender
 * against that subcommand's permission and hands it the remaining arguments. Subcommands must be
 * added with registerCmd before they can be found.
 */
package ch.dotty.dob;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DOBCommand implements CommandExecutor {
    /**
     * Keys are stored exactly as registerCmd receives them but looked up lowercased, so only
     * lowercase keys can ever match.
     */
    private Map<String, DOBSubCommand> cmds = new HashMap<String, DOBSubCommand>();
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        if (args.length == 0) {
            sender.sendMessage(ChatColor.GRAY + "\n" + ChatColor.YELLOW + "DieOnBlock usage\n" + ChatColor.GRAY + "-----------------------------\n" + ChatColor.BLUE + "/dob add (block)" + ChatColor.AQUA + " - Adds a block into the config.\n" + ChatColor.BLUE + "/dob remove (block)" + ChatColor.AQUA + " - Removes a block from the config.\n" + ChatColor.BLUE + "/dob ops" + ChatColor.AQUA + " - Toggles the affection of operators.\n" + ChatColor.BLUE + "/dob creative" + ChatColor.AQUA + " - Toggles the affection in creative.\n" + ChatColor.GRAY + "-----------------------------\n");
            return true;
        }
        
        if (args.length > 0) {
            if (!cmds.containsKey(args[0].toLowerCase())) {
                sender.sendMessage(ChatColor.RED + "This command does not exist! Write /dob");
                return true;
            }
        
            if (sender.hasPermission(cmds.get(args[0].toLowerCase()).getPermission())) {
                // The subcommand name is stripped off, so "/dob add stone" passes ["stone"]; the
                // subcommand's own return value is ignored.
                cmds.get(args[0].toLowerCase()).onCommand(sender, cmd, label, Arrays.copyOfRange(args, 1, args.length));
            } else {
                sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
            }
            // Returning true in every handled case keeps Bukkit from printing the command's usage
            // line.
            return true;
        }
        
        return false; 
        
        
    }
    
    // Helper method
    public void registerCmd(String cmd, DOBSubCommand sc) {
        cmds.put(cmd, sc);
    }
    
    public DOBSubCommand getExecutor(String name) {
        return cmds.get(name);
    }

}
