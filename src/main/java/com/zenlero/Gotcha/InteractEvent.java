/*
 * Watches block breaks: the selector's breaks add locations to Gotcha.blocks, and a break at a
 * protected location by a player without op or gotcha.bypass is cancelled, banned, kicked and
 * logged.
 */
package com.zenlero.Gotcha;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;

/**
 * Gotcha - For Bukkit
 *
 */
public class InteractEvent implements Listener {
	Plugin plugin;
    
	public InteractEvent(Plugin plugin) { this.plugin = plugin; }
	
	@EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        
		if (Gotcha.selector != null && Gotcha.selector == event.getPlayer()) {
			Gotcha.blocks.add(event.getBlock().getLocation());
			// Cancelling keeps the block in place, so selecting marks it without destroying it;
			// breaking it again adds a duplicate.
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.BLUE + "Block added to selection.");
			return;
		}
		
		if (!Gotcha.blocks.isEmpty()) {
			for (Location loc : Gotcha.blocks) {
				if (event.getBlock().getLocation().equals(loc)) {
					// Ops and holders of gotcha.bypass return before cancelling, so their break
					// goes through.
					if (event.getPlayer().isOp() == true) return; // Bukkit OP
					if (event.getPlayer().hasPermission("gotcha.bypass")) return; // Permissions bypass
					
					event.setCancelled(true);
					event.getPlayer().setBanned(true);
					event.getPlayer().kickPlayer("Dumb griefer ...");
					
					try {
						// The true flag appends, so earlier log lines are kept; a write failure is
						// ignored.
						PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(Gotcha.folder + File.separator + "logs.txt", true)));
						out.println(Gotcha.getNow() + event.getPlayer().getName() + " was banned for breaking " + event.getBlock().getType().toString() + " which was protected using Gotcha!");
						out.close();
					}
					catch (IOException e) {}
					return;
				}
			}
		}
    }
}
