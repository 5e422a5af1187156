// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent {
	Player player;
	Block block;
	public boolean cancelled;

	public BlockBreakEvent(Player player, Block block) { this.player = player; this.block = block; }
	public Player getPlayer() { return player; }
	public Block getBlock() { return block; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
