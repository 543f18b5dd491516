/*
 * Handles "/dob ops": it flips whether operators are affected, stores the value under
 * "affects-ops" and saves the config, which the move listener reads on every move. Arguments are
 * ignored, and the starting value comes from loadConfig.
 */
package ch.dotty.dob.cmds;

import ch.dotty.dob.DOBSubCommand;
import ch.dotty.dob.DieOnBlock;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SCOps implements DOBSubCommand {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        DieOnBlock.affectsOPs = !DieOnBlock.affectsOPs;
        DieOnBlock.plugin.getConfig().set("affects-ops", DieOnBlock.affectsOPs);
        DieOnBlock.plugin.saveConfig();
        sender.sendMessage(ChatColor.AQUA + "Set OP affection to " + DieOnBlock.affectsOPs);
        
        return true;
    }
    
    public String getPermission() {
        return "dob.ops";
    }
}
