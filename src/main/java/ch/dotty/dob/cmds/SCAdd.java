/*
 * Handles "/dob add". It resolves the first argument to a Material and, if that block is not yet
 * listed, adds it both to the in-memory list the move listener checks and to the saved "blocks"
 * config list. Only the first argument is used, and any extra ones are ignored.
 */
package ch.dotty.dob.cmds;

import ch.dotty.dob.DOBSubCommand;
import ch.dotty.dob.DieOnBlock;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SCAdd implements DOBSubCommand {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Usage: /dob add (block)");
            return true;
        }
        Material block = Material.matchMaterial(args[0]);

        if (block == null) {
            sender.sendMessage(ChatColor.RED + "The block " + args[0] + " does not exist.");
            return true;
        }
        

        
        // Duplicates are judged against the in-memory list. The config receives the lowercased
        // enum name, so "Stone" resolved to STONE is stored as "stone".
        if (!DieOnBlock.blocks.contains(block)) {
            List blocks = DieOnBlock.plugin.getConfig().getList("blocks");
            DieOnBlock.blocks.add(block);
            blocks.add(block.toString().toLowerCase());
            DieOnBlock.plugin.getConfig().set("blocks", blocks);
            DieOnBlock.plugin.saveConfig();
            
            sender.sendMessage(ChatColor.AQUA + "Added " + block + " to the list.");
        } else {
            sender.sendMessage(ChatColor.RED + "" + block + " is already in the list.");
        }
        
        return true;
    }
    
    public String getPermission() {
        return "dob.add";
    }
}
