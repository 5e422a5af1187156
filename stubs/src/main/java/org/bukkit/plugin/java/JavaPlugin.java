// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	public Server server;
	public File dataFolder;

	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	/**
	 * Bukkit's onEnable is empty, not abstract.
	 */
	public abstract void onEnable();
}
