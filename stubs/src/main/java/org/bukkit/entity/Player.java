// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Bukkit's Player declares far more methods.
 */
public interface Player extends CommandSender {
    Location getLocation();
    boolean isOp();
    GameMode getGameMode();
    void setHealth(double health);
    World getWorld();
    void playSound(Location location, Sound sound, float volume, float pitch);
}
