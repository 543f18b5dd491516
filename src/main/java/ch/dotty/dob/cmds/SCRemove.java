/*
 * Handles "/dob remove". It resolves the first argument to a Material and, if that block is in the
 * in-memory list, removes it there and from the saved "blocks" config list. Unknown names and
 * unlisted blocks only get an error reply.
 */
package ch.dotty.dob.cmds;

import ch.dotty.dob.DOBSubCommand;
import ch.dotty.dob.DieOnBlock;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SCRemove implements DOBSubCommand {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Usage: /dob remove (block)");
            return true;
        }
        Material block = Material.matchMaterial(args[0]);
        if (block == null) {
            sender.sendMessage(ChatColor.RED + "The block " + args[0] + " does not exist.");
            return true;
        }
        
        if (DieOnBlock.blocks.contains(block)) {
            List blocks = DieOnBlock.plugin.getConfig().getList("blocks");
            DieOnBlock.blocks.remove(block);
            // The saved list is matched by exact string, so only an entry spelled as the
            // lowercased enum name, such as "stone", is dropped. List.remove also drops just the
            // first equal entry.
            blocks.remove(block.toString().toLowerCase());
            DieOnBlock.plugin.getConfig().set("blocks", blocks);
            DieOnBlock.plugin.saveConfig();
            
            sender.sendMessage(ChatColor.AQUA + "Removed " + block + " from the list.");
        } else {
            sender.sendMessage(ChatColor.RED + "" + block + " is not in the list.");
        }
        
        return true;
    }
    
    public String getPermission() {
        return "dob.remove";
    }
}
