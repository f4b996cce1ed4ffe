/*
 * Drives the StaffMode plug-in with scripted console lines and compares the text the server
 * prints. Each test starts a fresh server over an empty temporary plugins folder; enable() loads
 * the plug-in from the test class path, and run() returns only what its own lines printed. Lines
 * such as "Steve /staff on" are that player's chat, and "info" prints a player's display name,
 * game mode, location, items and permissions.
 */
package net.draretor.staffmode;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in's own plugin.yml and config.yml in the stand-in server and types console lines.
class StaffModeTest {

	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void createServer() {
		server = new Server(plugins, new PrintStream(out, true, UTF_8));
	}

	private void enable() throws Exception {
		server.load(getClass().getClassLoader());
	}

	private String run(String... lines) {
		// Cleared first so each call returns just the output of its own lines; a stop line runs
		// onDisable at once, and any later lines still run.
		out.reset();
		for (String line : lines)
			if (!server.run(line))
				server.stop();
		return out.toString(UTF_8);
	}

	@Test
	void enableWritesConfigAndPreparesGroupMembers() throws Exception {
		run("join Steve staffmode.group.mod");
		enable();
		assertTrue(new File(plugins, "StaffMode/config.yml").exists());
		run("join Alex staffmode.group.mod", "join Bob");
		// Join order gives Steve, Alex, Bob: both group members, even Steve who joined before
		// enable, hold tp set to false, while Bob never gets the node, hence null.
		assertEquals("[false, false, null]", server.getOnlinePlayers().stream()
				.map(p -> p.getEffectivePermissions().get("minecraft.command.tp")).toList().toString());
	}

	@Test
	void staffModeSavesAndRestoresThePlayer() throws Exception {
		enable();
		run("join Steve staffmode.group.mod", "give Steve DIAMOND 3", "tp Steve 10 70 10");
		// Enabling empties the inventory, switches to creative, adds the prefix and grants tp; the
		// vanish line is /vanish dispatched as Steve, which no plug-in here registers.
		assertEquals("""
				[to Steve] Unknown command: /vanish
				[to Steve] §aStaff Mode has been enabled.
				Steve: [Staff] Steve§r, CREATIVE, Location[x=10.0, y=70.0, z=10.0], [], {minecraft.command.tp=true, staffmode.group.mod=true}
				""", run("Steve /staff on", "info Steve"));
		// The teleport and the dirt from Staff Mode are dropped: disabling restores the saved
		// location and the three diamonds and sets tp back to false.
		assertEquals("""
				[to Steve] Unknown command: /vanish
				[to Steve] §aStaff Mode has been disabled.
				Steve: Steve, SURVIVAL, Location[x=10.0, y=70.0, z=10.0], [ItemStack[type=DIAMOND, amount=3]], {minecraft.command.tp=false, staffmode.group.mod=true}
				""", run("tp Steve 0 0 0", "give Steve DIRT", "Steve /staff", "info Steve"));
		assertTrue(run("Steve /staff toggle").endsWith("enabled.\n"));
	}

	@Test
	void refusals() throws Exception {
		enable();
		// The console's /staff on gets the usage without a [to] prefix, and the unknown argument
		// fly gets the usage too.
		assertEquals("""
				[to Alex] §cYou're not allowed to use Staff Mode !
				/staff [on|off|toggle]
				[to Steve] /staff [on|off|toggle]
				[to Steve] §cYou are not in Staff Mode !
				""", run("join Alex", "join Steve staffmode.group.mod", "Alex /staff", "/staff on", "Steve /staff fly", "Steve /staff off"));
		assertTrue(run("Steve /staff on", "Steve /staff on").endsWith("§cYou are already in Staff Mode !\n"));
		assertTrue(run("perm Alex staffmode.group.mod", "Alex /staff").endsWith("enabled.\n"));
	}

	@Test
	void leavingRestoresAndRejoiningGetsStaffPermissions() throws Exception {
		enable();
		run("join Steve staffmode.group.mod", "join Alex staffmode.group.mod", "Steve /staff on", "Alex /staff on");
		// Kick fires both PlayerKickEvent and PlayerQuitEvent, yet Alex gets a single vanish line,
		// so leaving restores a player once.
		assertEquals("""
				[to Steve] Unknown command: /vanish
				[to Alex] Unknown command: /vanish
				""", run("quit Steve", "kick Alex"));
		// several rejoins, as stale data from an earlier join would be picked first now and then
		for (int i = 0; i < 5; i++)
			assertTrue(run("join Steve staffmode.group.mod", "Steve /staff on", "info Steve", "quit Steve").contains("tp=true"));
	}

	@Test
	void stopRestoresEveryoneInStaffMode() throws Exception {
		enable();
		assertTrue(run("join Steve staffmode.group.mod", "join Alex staffmode.group.mod", "Steve /staff on", "stop").endsWith("""
				[to Steve] Unknown command: /vanish
				[to Steve] §cDue to a reload, Staff Mode has been disabled.
				"""));
	}

	@Test
	void groupSettingsMissingOrMistypedKeepTheirDefaults() throws Exception {
		new File(plugins, "StaffMode").mkdirs();
		Files.writeString(plugins.toPath().resolve("StaffMode/config.yml"), "groups: {mod: {switchToCreative: 'no',"
				+ " customInventory: false, customPrefix: 5, staffModePermissions: a.b, commandsOnEnable: /c}}");
		enable();
		// Only customInventory has the right type, so the dirt stays; the rest keep their
		// defaults: creative is switched on, no prefix shows before §r, and no permission or
		// command is added.
		assertEquals("""
				[to Steve] §aStaff Mode has been enabled.
				Steve: Steve§r, CREATIVE, Location[x=0.0, y=64.0, z=0.0], [ItemStack[type=DIRT, amount=1]], {staffmode.group.mod=true}
				""", run("join Steve staffmode.group.mod", "give Steve DIRT", "Steve /staff on", "info Steve"));
	}
}
