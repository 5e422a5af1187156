// Stand-in for a Bukkit server, run from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	PluginManager pluginManager = new PluginManager();
	public JavaPlugin plugin;
	Properties yml = new Properties();
	Map<String, World> worlds = new HashMap<String, World>();
	Map<String, Player> players = new HashMap<String, Player>();

	public PluginManager getPluginManager() { return pluginManager; }
	/**
	 * Unlike Bukkit, an unknown name creates a world here instead of returning null.
	 */
	public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
	/**
	 * Unknown names also create a player rather than giving null, as Bukkit would.
	 */
	public Player getPlayer(String name) { return players.computeIfAbsent(name, Player::new); }

	public void load(File plugins) throws Exception {
		// Reads plugin.yml as Java properties, not YAML, so only flat key: value lines work.
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, yml.getProperty("name"));
		plugin.onEnable();
	}

	/** Handles one console line; returns what to print, or null. */
	public String handle(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = getPlayer(words[0]);
		if (player.banned) return player.getName() + " is banned";
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) player.sendMessage(yml.getProperty("usage"));
		} else if (words[1].equals("break")) {
			Location location = new Location(getWorld(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			BlockBreakEvent event = new BlockBreakEvent(player, new Block(location, Material.valueOf(words[6])));
			pluginManager.callEvent(event);
			return event.cancelled ? "cancelled" : "broken";
		} else if (words[1].equals("op")) player.op = true;
		else if (words[1].equals("permission")) player.permissions.add(words[2]);
		return null;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String reply = server.handle(line);
			if (reply != null) System.out.println(reply);
		}
	}
}
