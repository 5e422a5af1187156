/*
 * Drives the Gotcha plugin through the stub console server, checking the replies to lines such as
 * "bob break world 1 2 3 CHEST", the static Gotcha fields and the files in the data folder. Breaks
 * made between /gotcha start and /gotcha stop are cancelled and recorded, and stop saves them to
 * the blocks file. Calling enable() again rebuilds the server on the same folder, so any
 * protection after that must come from the saved file.
 */
package com.zenlero.Gotcha;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GotchaTest {
	/**
	 * Each test gets a new root, so files saved by one test are never read by the next.
	 */
	@Rule public TemporaryFolder plugins = new TemporaryFolder();
	Server server;

	/** A fresh server on the same plugins folder; Gotcha's lists are static, so they start empty as in a new JVM. */
	@Before public void enable() throws Exception {
		Gotcha.blocks.clear();
		Gotcha.selector = null;
		server = new Server();
		server.load(plugins.getRoot());
	}

	/**
	 * The Gotcha folder is the data folder that Server.load builds from the name in plugin.yml.
	 */
	String read(String name) throws Exception { return new String(Files.readAllBytes(new File(plugins.getRoot(), "Gotcha/" + name).toPath())); }

	void select(String... lines) throws Exception {
		server.handle("alice /gotcha start");
		for (String line : lines) assertEquals("cancelled", server.handle("alice break " + line));
		server.handle("alice /gotcha stop");
	}

	@Test public void selectingRecordsBreaksAndStopSavesThem() throws Exception {
		// Entries are saved as x;y;z;world, with x as a double and y and z as block ints, so a
		// break at 1 2 3 is saved as 1.0;2;3.
		select("world 1 2 3 STONE", "world 4 5 -6 DIRT");
		assertEquals(2, Gotcha.blocks.size());
		assertTrue(read("blocks").contains("block0=1.0;2;3;world"));
		assertTrue(read("blocks").contains("block1=4.0;5;-6;world"));
		assertEquals("broken", server.handle("alice break world 7 8 9 STONE"));
	}

	@Test public void enableLoadsSavedBlocksAndProtectsThem() throws Exception {
		select("world 1 2 3 STONE", "nether 4 5 6 DIRT");
		enable();
		assertEquals("cancelled", server.handle("bob break nether 4 5 6 DIRT"));
		assertTrue(server.getPlayer("bob").banned);
	}

	@Test public void protectedBlockBansPlainPlayersOnly() throws Exception {
		select("world 1 2 3 CHEST");
		server.handle("admin op");
		server.handle("mod permission gotcha.bypass");
		assertEquals("broken", server.handle("admin break world 1 2 3 CHEST"));
		assertEquals("broken", server.handle("mod break world 1 2 3 CHEST"));
		// The same type one block over on z is not protected, so matching is by position.
		assertEquals("broken", server.handle("bob break world 1 2 4 CHEST"));
		assertEquals("cancelled", server.handle("bob break world 1 2 3 CHEST"));
		assertTrue(server.getPlayer("bob").banned);
		assertNotNull(server.getPlayer("bob").kicked);
		assertTrue(read("logs.txt").contains("bob was banned for breaking CHEST"));
	}

	@Test public void clearEmptiesSelectionAndWrongArgumentCountFails() throws Exception {
		select("world 1 2 3 STONE");
		server.handle("alice /gotcha clear");
		assertTrue(Gotcha.blocks.isEmpty());
		assertEquals("broken", server.handle("bob break world 1 2 3 STONE"));
		// Starting and stopping with no breaks saves the empty selection, so the reload below has
		// nothing to protect.
		select();
		enable();
		assertEquals("broken", server.handle("bob break world 1 2 3 STONE"));
		// With zero arguments onCommand returns false, which the console would answer with the
		// usage text.
		assertFalse(server.plugin.onCommand(server.getPlayer("alice"), new Command("gotcha"), "gotcha", new String[0]));
	}
}
