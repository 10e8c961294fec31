/*
 * Drives the plug-in end to end: before each test a fresh StandInServer is built on a temporary
 * plugins folder, and each test feeds it console lines, then checks what players received, hid or
 * heard. Joined players hold only the permissions listed after their name, and message checks
 * compare colour-stripped text with the texts of the bundled messages.yml. The set helper edits
 * one key of the copied messages.yml and restarts the server, which also empties the online list.
 * Freeze.frozen is static and outlives each restart, but contains compares stub Players by
 * identity, so entries left by one test never match another test's players.
 */
package sm.gaderra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sm.gaderra.comandos.Freeze;

/** Drives the plug-in through the stand-in server, as console lines. */
public class StaffModeTest {
	/**
	 * Each test gets its own plugins folder, so Main copies a fresh messages.yml from the
	 * resources and edits made by set never reach another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Clears the online players and listeners, then enables Main, which registers the four
		// commands and the two listeners.
		server = new StandInServer(folder.getRoot());
	}

	/** Runs "join NAME [permission ...]" and gives that player. */
	private Player join(String line) {
		// The first word is the name and the rest are permissions, so "Admin staffmode.freeze"
		// gives Admin that one permission; the lookup is by lower-case name.
		server.line("join " + line);
		return Bukkit.getPlayer(line.split(" ")[0]);
	}

	/** What the player received, one message a line, without colour codes. */
	private static String seen(Player p) {
		// Removes each section sign with the code after it, so "§cStaff only." reads "Staff
		// only.".
		return String.join("\n", p.received).replaceAll("\u00a7.", "");
	}

	/** Sets a key of messages.yml in the data folder and starts the server again. */
	private void set(String section, String key, String value) throws Exception {
		Path file = folder.getRoot().toPath().resolve("StaffMode/messages.yml");
		String yml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// (?s) lets .*? run across lines, so the pattern finds "Section:" after a newline, then
		// the first "  key: " below it, and replaces the rest of that line; set("Freeze",
		// "enabled", "false") leaves Freeze's line as "  enabled: false". A section on the file's
		// first line has no newline before it and is not found.
		yml = yml.replaceFirst("(?s)(\n" + section + ":.*?\n  " + key + ": )[^\n]*", "$1" + value);
		Files.write(file, yml.getBytes(StandardCharsets.UTF_8));
		// The new server makes Main load messages.yml again; the edited file exists, so it is kept
		// and not recopied.
		server = new StandInServer(folder.getRoot());
	}

	@Test
	public void playerInfoShowsTheTargetsState() {
		Player admin = join("Admin staffmode.playerinfo");
		join("Steve");
		// The stub player always reports full health and food, level 0, no flight and survival
		// mode, which fixes these numbers.
		server.line("Admin /playerinfo Steve");
		assertEquals("-------------------------\n\n    Steve Info\n\nHealth: 20.0\nFood: 20\nLevel: 0\nFly: false\n"
				+ "GameMode: SURVIVAL\n\n-------------------------", seen(admin));
	}

	@Test
	public void playerInfoErrors() {
		Player admin = join("Admin staffmode.playerinfo");
		Player steve = join("Steve");
		// Steve lacks the permission, so he gets the refusal before any target check.
		server.line("Steve /playerinfo Admin");
		assertEquals("You do not have permission to do that.", seen(steve));
		server.line("Admin /playerinfo Nobody");
		server.line("Admin /playerinfo");
		// No argument and two arguments both give the usage.
		server.line("Admin /playerinfo Steve Alex");
		assertEquals("That player is not online.\nUsage: /playerinfo <player>\nUsage: /playerinfo <player>", seen(admin));
	}

	@Test
	public void reportReachesStaffWithReason() {
		Player admin = join("Admin staffmode.report.notify");
		Player steve = join("Steve");
		// The words after the target become the reason; Admin holds the notify permission and gets
		// the report box.
		server.line("Steve /report Admin flying around spawn");
		assertEquals("[Report] Thank you, Admin has been reported to the staff.", seen(steve));
		assertEquals("----------------------------\n\n             Report\n\nReported By: Steve\nReported Player: Admin\n"
				+ "Reason: flying around spawn\n\n----------------------------", seen(admin));
	}

	@Test
	public void reportErrors() {
		Player admin = join("Admin staffmode.report.notify");
		Player steve = join("Steve");
		join("Alex staffmode.report.bypass");
		server.line("Steve /report Alex flying");
		server.line("Steve /report Steve flying");
		server.line("Steve /report Nobody x");
		// The reason is missing, so this gives the usage and not the bypass refusal.
		server.line("Steve /report Alex");
		server.line("Steve /report");
		assertEquals("[Report] Alex cannot be reported.\nYou cannot report yourself.\nThat player is not online.\n"
				+ "Usage: /report <player> <reason>\nUsage: /report <player> <reason>", seen(steve));
		// None of the reports went through, so staff got nothing.
		assertEquals("", seen(admin));
	}

	@Test
	public void vanishHidesTheSenderOrAnotherPlayer() {
		Player admin = join("Admin staffmode.vanish");
		Player steve = join("Steve");
		Player alex = join("Alex");
		server.line("Admin /vanish");
		// Vanishing hides Admin from every other online player while Admin's own hidden set stays
		// empty.
		assertTrue(steve.hidden.contains(admin) && alex.hidden.contains(admin) && admin.hidden.isEmpty());
		// Lower-case steve still finds Steve, and the reply echoes the name as typed, unlike
		// freeze.
		server.line("Admin /vanish steve");
		assertTrue(admin.hidden.contains(steve) && alex.hidden.contains(steve));
		// A second /vanish on the same player makes them visible again.
		server.line("Admin /vanish");
		server.line("Admin /vanish Steve");
		assertTrue(steve.hidden.isEmpty() && alex.hidden.isEmpty() && admin.hidden.isEmpty());
		assertEquals("You are now vanished.\nsteve is now vanished.\nYou are visible again.\nSteve is visible again.", seen(admin));
	}

	@Test
	public void vanishErrors() {
		Player admin = join("Admin staffmode.vanish");
		Player steve = join("Steve");
		server.line("Steve /vanish");
		assertEquals("You do not have permission to do that.", seen(steve));
		// Vanish answers an unknown name with its own text, not the player-offline message.
		server.line("Admin /vanish Nobody");
		server.line("Admin /vanish Steve Alex");
		assertEquals("Player not found.\nUsage: /vanish [player]", seen(admin));
		assertTrue(steve.hidden.isEmpty() && admin.hidden.isEmpty());
	}

	@Test
	public void theConsoleGetsItsNoticeAndTheUsage() throws Exception {
		// The console sender writes to System.out, so stdout is swapped for a buffer and restored
		// in finally even if a line throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			server.line("/playerinfo Steve");
			server.line("/report Steve x");
			server.line("/vanish");
			server.line("/freeze Steve");
		} finally {
			System.setOut(stdout);
		}
		// Each executor sends the notice to the console and returns false, so the stub Command
		// sends the plugin.yml usage there too; the enabled line was printed in start, before the
		// swap.
		String notice = "[StaffMode] You cannot run commands from the console!\n";
		assertEquals(notice + "/playerinfo <player>\n" + notice + "/report <player> <reason>\n" + notice + "/vanish [player]\n"
				+ notice + "/freeze <player>\n",
				out.toString("UTF-8").replaceAll("\u00a7.", ""));
	}

	@Test
	public void switchesAndTextsAreReadFromTheDataFolder() throws Exception {
		set("Messages", "nopermissions", "'&cStaff only.'");
		set("PlayerInformation", "enabled", "false");
		set("Report", "enabled", "false");
		set("Vanish", "enabled", "false");
		set("Freeze", "enabled", "false");
		// With every command switched off, each executor returns false, so Steve sees only the
		// usage lines despite holding the permissions.
		Player steve = join("Steve staffmode.playerinfo staffmode.vanish staffmode.freeze");
		join("Alex");
		server.line("Steve /playerinfo Alex");
		server.line("Steve /report Alex x");
		server.line("Steve /vanish");
		server.line("Steve /freeze Alex");
		set("Vanish", "enabled", "true");
		// The restart emptied the online list, so Alex joins again, now without permissions;
		// Steve's old object still holds what he received.
		server.line("join Alex");
		server.line("Alex /vanish");
		assertEquals("/playerinfo <player>\n/report <player> <reason>\n/vanish [player]\n/freeze <player>", seen(steve));
		// The edited refusal text, with &c translated by the plug-in and then stripped by seen.
		assertEquals("Staff only.", seen(Bukkit.getPlayer("Alex")));
	}

	@Test
	public void freezeTogglesAPlayer() {
		Player admin = join("Admin staffmode.freeze");
		Player steve = join("Steve");
		// Freeze replies with the stored name, so both lines read Steve whatever case was typed.
		server.line("Admin /freeze steve");
		assertTrue(Freeze.frozen.contains(steve));
		server.line("Admin /freeze Steve");
		assertFalse(Freeze.frozen.contains(steve));
		assertEquals("Steve is now frozen.\nSteve is no longer frozen.", seen(admin));
	}

	@Test
	public void freezeErrors() {
		Player admin = join("Admin staffmode.freeze");
		Player steve = join("Steve");
		server.line("Steve /freeze Admin");
		assertEquals("You do not have permission to do that.", seen(steve));
		// Zero arguments give the usage before any lookup.
		server.line("Admin /freeze");
		server.line("Admin /freeze Nobody");
		assertEquals("Usage: /freeze <player>\nThat player is not online.", seen(admin));
	}

	@Test
	public void aFrozenPlayersChatReachesOnlyStaff() {
		Player admin = join("Admin staffmode.freeze staffmode.freeze.chat");
		Player steve = join("Steve");
		Player alex = join("Alex");
		server.line("Admin /freeze Steve");
		// Drops the freeze confirmation so only the chat relay is compared.
		admin.received.clear();
		server.line("Steve I did nothing wrong");
		// Steve's chat reaches holders of the chat permission in the Frozen form, with exactly one
		// ORB_PICKUP sound.
		assertEquals("[Frozen] Steve: I did nothing wrong", seen(admin));
		assertEquals(Arrays.asList(Sound.ORB_PICKUP), admin.heard);
		// Alex is not frozen, so his chat goes to everyone in the usual form.
		server.line("Alex hello");
		// Steve got only Alex's line, so his own frozen message was not broadcast back to him.
		assertEquals("<Alex> hello", seen(steve));
		assertEquals("<Alex> hello", seen(alex));
	}

	@Test
	public void staffAreWarnedWhenAFrozenPlayerQuits() {
		Player admin = join("Admin staffmode.freeze staffmode.quitfrozen");
		Player alex = join("Alex");
		join("Steve");
		join("Bob");
		server.line("Admin /freeze Steve");
		admin.received.clear();
		// Bob was never frozen, so his quit warns nobody.
		server.line("quit Bob");
		server.line("quit Steve");
		// Only the frozen Steve's quit warns, with one NOTE_PLING, and only holders of the
		// quitfrozen permission; Alex hears nothing.
		assertEquals("Steve left the server while frozen!", seen(admin));
		assertEquals(Arrays.asList(Sound.NOTE_PLING), admin.heard);
		assertEquals("", seen(alex));
	}

	@Test
	public void freezeListenersFollowTheirSwitches() throws Exception {
		set("Freeze", "enabled-freezechat", "false");
		set("Unfreeze", "enabled", "false");
		// enabled-freezechat under Freeze turns off the chat relay and enabled under Unfreeze the
		// quit warning, so Steve's chat goes out normally and his quit is silent.
		Player admin = join("Admin staffmode.freeze staffmode.freeze.chat staffmode.quitfrozen");
		join("Steve");
		server.line("Admin /freeze Steve");
		server.line("Steve hi");
		server.line("quit Steve");
		assertEquals("Steve is now frozen.\n<Steve> hi", seen(admin));
		assertTrue(admin.heard.isEmpty());
	}
}
