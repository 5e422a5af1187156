/*
 * Keeps a shared list of protected block locations, saves it to a "blocks" properties file in the
 * data folder, and handles the /gotcha command. "start" makes the sending player the selector,
 * whose broken blocks InteractEvent adds to the list; "stop" ends selection and rewrites the file.
 * The static list, selector and folder are the state both classes share.
 */
package com.zenlero.Gotcha;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gotcha - For Bukkit
 *
 * Checks ->->-> see InteractEvent.
 *
 */
public class Gotcha extends JavaPlugin implements CommandExecutor {

	/**
	 * Shared with InteractEvent, which appends to it during selection and scans it on every break;
	 * it may hold duplicates.
	 */
	public static List<Location> blocks = new ArrayList<Location>();
	/**
	 * Only one selector at a time; a later start replaces the earlier player.
	 */
	public static Player selector;
	public InteractEvent ie = new InteractEvent(this);
	public static File folder;
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(ie, this);
		Gotcha.folder = getDataFolder();
		// The folder must be set before loadBlocks, which builds its file path from it.
		Gotcha.folder.mkdirs();
			
		loadBlocks();
	}
	 
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Anything other than exactly one argument returns false; a single unknown word returns
		// true with no message.
		if (command.getName().equalsIgnoreCase("gotcha") && args.length == 1) {
			
			if (args[0].equals("start")) {
				if (!(sender instanceof Player)) {
					sender.sendMessage(ChatColor.BLUE + "Only a player can select blocks.");
					return true;
				}
				Gotcha.selector = (Player)sender;
				sender.sendMessage(ChatColor.BLUE + "Block selection started.");
			}
			
			if (args[0].equals("stop"))	{
				Gotcha.selector = null;
				sender.sendMessage(ChatColor.BLUE + "Block selection stopped.");
				if (!saveBlocks()) sender.sendMessage(ChatColor.BLUE + "The blocks file could not be saved!");
			}
			
			if (args[0].equals("clear")) {
				Gotcha.selector = null;
				sender.sendMessage(ChatColor.BLUE + "Block selection cleared!");
				// This clears memory only; the file changes at the next stop.
				Gotcha.blocks.clear();
			}
			
			return true;
		}
		
		return false;
	}
	
	public void loadBlocks() {
		File configFile = new File(Gotcha.folder + File.separator + "blocks");
		if (configFile.exists()) {
			try (FileReader in = new FileReader(configFile)) {
				Properties props = new Properties();
				props.load(in);
				boolean block = true;
				int i = 0;
				
				// Entries are numbered block0, block1, ... with the value "x;y;z;world"
				while (block) {
					// Reading stops at the first missing index, so with block0 and block2 only
					// block0 loads; each value is split as x;y;z;world.
					if (props.containsKey("block" + i)) Gotcha.blocks.add(new Location(getServer().getWorld((props.getProperty("block" + i).split(";"))[3]), Double.parseDouble((props.getProperty("block" + i).split(";"))[0]), Double.parseDouble((props.getProperty("block" + i).split(";"))[1]), Double.parseDouble((props.getProperty("block" + i).split(";"))[2])));
					else block = false;
					i++;
				}
				
			} catch (FileNotFoundException ex) {
			} catch (IOException ex) {}
		}
	}
	
	public boolean saveBlocks() {
		File configFile = new File(Gotcha.folder + File.separator + "blocks");
		try {
			Properties props = new Properties();
			for (int i = 0;i < Gotcha.blocks.size();i++) {
				Location loc = Gotcha.blocks.get(i);
				// X is written from getX, and Y and Z from block coordinates, e.g.
				// "10.0;64;-3;world"; the loader parses all three as doubles.
				props.setProperty("block" + i, loc.getX() + ";" + loc.getBlockY() + ";" + loc.getBlockZ() + ";" + loc.getWorld().getName());
			}
			try (FileWriter out = new FileWriter(configFile)) {
				props.store(out, "Do not try to edit this file manually!");
			}
			return true;
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {}
		// Reached only when writing the file throws, so the stop command can report the failure.
		return false;
	}
	
	public static String getNow() {
		SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		Date now = new Date();
		String strDate = sdfDate.format(now);
		// Returns the current time in brackets followed by a space, used to prefix log lines.
		return "[" + strDate + "] ";
	}
}
