// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String name;
	public boolean op, banned;
	public String kicked;
	public Set<String> permissions = new HashSet<String>();

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	/**
	 * Unlike Bukkit, op status grants no permission here; only listed nodes count.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void setBanned(boolean banned) { this.banned = banned; }
	public void sendMessage(String message) { System.out.println("to " + name + ": " + message); }

	public void kickPlayer(String message) {
		kicked = message;
		System.out.println(name + " kicked: " + message);
	}
}
