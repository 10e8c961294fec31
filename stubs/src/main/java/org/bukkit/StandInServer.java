package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server: it loads the plug-in named by plugin.yml on the classpath and
 * takes console lines: "join NAME [permission ...]", "NAME /command args", "/command args",
 * "NAME some text" and "quit NAME".
 */
public class StandInServer {
	public final JavaPlugin plugin;

	/** Enables the plug-in with the data folder pluginsFolder/NAME, with nobody online. */
	public StandInServer(File pluginsFolder) throws Exception {
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Command> commands = new HashMap<>();
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new Command(c.get("usage"))));
		plugin.init(new File(pluginsFolder, (String) yml.get("name")), commands);
		plugin.onEnable();
		System.out.println(yml.get("name") + " " + yml.get("version") + " enabled");
	}

	public void line(String line) {
		String[] words = line.trim().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (words[0].isEmpty()) {
			return;
		}
		if (words[0].startsWith("/")) {
			command(Bukkit.getConsoleSender(), line.trim());
			return;
		}
		if (words[0].equals("join")) {
			String[] args = rest.split("\\s+");
			// No PlayerJoinEvent is fired here, unlike a Bukkit server, and a repeated name
			// replaces the player online.
			Bukkit.players.put(args[0].toLowerCase(), new Player(args[0], Arrays.asList(args).subList(1, args.length)));
			return;
		}
		Player player = Bukkit.getPlayer(words[0].equals("quit") ? rest : words[0]);
		if (player == null) {
			System.out.println("No player online by that name: " + line);
		} else if (words[0].equals("quit")) {
			Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
			Bukkit.players.remove(player.getName().toLowerCase());
		} else if (rest.startsWith("/")) {
			command(player, rest);
		} else {
			// The chat event runs on the calling thread here; Bukkit usually fires it off the main
			// thread.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
			Bukkit.getPluginManager().callEvent(chat);
			if (!chat.isCancelled()) {
				for (Player all : Bukkit.getOnlinePlayers()) {
					all.sendMessage("<" + player.getDisplayName() + "> " + chat.getMessage());
				}
			}
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split("\\s+");
		Command command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
