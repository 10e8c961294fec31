package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's static entry point, served by StandInServer. */
public final class Bukkit {
	/** The online players by lower-case name. */
	static final Map<String, Player> players = new LinkedHashMap<>();
	static PluginManager pluginManager = new PluginManager();
	private static final CommandSender console = message -> System.out.println(message);

	private Bukkit() {
	}

	public static Player getPlayer(String name) {
		// Exact names only; Bukkit also accepts a name prefix.
		return players.get(name.toLowerCase());
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
