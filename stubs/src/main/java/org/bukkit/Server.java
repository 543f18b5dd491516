// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server declares far more methods than these four.
 */
public interface Server {
    String getBukkitVersion();
    PluginManager getPluginManager();
    Collection<? extends Player> getOnlinePlayers();
    PluginCommand getPluginCommand(String name);
}
