/*
 * Kills a player when the block under their feet is on the plugin's block list, then plays the
 * death sound to every online player in the same world. Operators and creative-mode players are
 * skipped when the config says they are not affected.
 */
package ch.dotty.dob;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class DOBListener implements Listener {
    public FileConfiguration config = DieOnBlock.plugin.getConfig();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        Location l = p.getLocation();
        // Raising the location half a block and then taking the block below keeps the check on the
        // block stood on: at y 64.0 the lookup hits block 64, and the block below it is 63.
        l.setY(l.getY() + 0.5);
        Block b = l.getBlock();
        
        // Both flags are read from the plugin's configuration object on every move, which is the
        // same object the ops and creative subcommands write to.
        if ((!config.getBoolean("affects-ops") && p.isOp()) || (!config.getBoolean("affects-creative") && p.getGameMode() == GameMode.CREATIVE)) {
            return;
        }
        
        boolean touched = false;
        for (Material block : DieOnBlock.blocks) {
            if (block == b.getRelative(BlockFace.DOWN).getType()) {
                touched = true;
            }
        }
        
        if (touched) {
            p.setHealth(0); // kill player
            for (Player _p : Bukkit.getServer().getOnlinePlayers()) {
                if (_p.getWorld().getName().equals(p.getWorld().getName())) {
                    _p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_DEATH, 1, 1);
                }
            }
        }
    }
}
