package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: a player of the stand-in server, in the state of one who has just
 * joined. What it receives, cannot see and hears is kept and printed for the console.
 */
public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	public final List<String> received = new ArrayList<>();
	public final Set<Player> hidden = new HashSet<>();
	public final List<Sound> heard = new ArrayList<>();

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Only permissions given at join count here; on Bukkit, permission defaults such as op also
	 * apply.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	/**
	 * These getters give fixed values, where Bukkit reports the player's live state.
	 */
	public double getHealth() {
		return 20;
	}

	public int getFoodLevel() {
		return 20;
	}

	public int getLevel() {
		return 0;
	}

	public boolean getAllowFlight() {
		return false;
	}

	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public Location getLocation() {
		return new Location(0, 64, 0);
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			print("can no longer see " + player.getName());
		}
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player)) {
			print("can see " + player.getName() + " again");
		}
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		heard.add(sound);
		print("hears " + sound + " at " + location);
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		print(message);
	}

	private void print(String text) {
		System.out.println("[" + name + "] " + text);
	}
}
