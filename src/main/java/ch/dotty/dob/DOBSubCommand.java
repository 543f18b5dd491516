/*
 * Contract for a /dob subcommand: DOBCommand checks getPermission before calling onCommand with
 * the arguments that follow the subcommand name.
 */
package ch.dotty.dob;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface DOBSubCommand {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
    public String getPermission();
}
