/*
 * Handles "/dob creative": it flips whether creative-mode players are affected, writes the new
 * value to "affects-creative" and saves the config. Arguments are ignored, and each call toggles,
 * so two calls restore the original state.
 */
package ch.dotty.dob.cmds;

import ch.dotty.dob.DOBSubCommand;
import ch.dotty.dob.DieOnBlock;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SCCreative implements DOBSubCommand {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        DieOnBlock.affectsCreative = !DieOnBlock.affectsCreative;
        DieOnBlock.plugin.getConfig().set("affects-creative", DieOnBlock.affectsCreative);
        DieOnBlock.plugin.saveConfig();
        sender.sendMessage(ChatColor.AQUA + "Set creative affection to " + DieOnBlock.affectsCreative);
        
        return true;
    }
    
    public String getPermission() {
        return "dob.creative";
    }
    
}
