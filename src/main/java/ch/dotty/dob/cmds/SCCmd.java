/*
 * Subcommand under "dob.cmd" that ignores its arguments and replies with a fixed text; DOBCommand
 * discards its false result.
 */
package ch.dotty.dob.cmds;

import ch.dotty.dob.DOBSubCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SCCmd implements DOBSubCommand {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage("Hello no arg");
        return false;
    }
    
    public String getPermission() {
        return "dob.cmd";
    }

}
