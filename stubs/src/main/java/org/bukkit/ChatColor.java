// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	BLUE;

	public String toString() { return "\u00a79"; }
}
