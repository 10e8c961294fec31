package sm.gaderra;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.PlayerInfo;
import sm.gaderra.comandos.Report;
import sm.gaderra.comandos.Vanish;
import sm.gaderra.eventos.FreezeChat;
import sm.gaderra.eventos.QuitFrozen;

/**
 * The start of the plug-in: it loads messages.yml and sets up the commands and listeners.
 */
public class Main extends JavaPlugin {

	//nombre del plugin en los mensajes de consola
	public String nombre = ChatColor.translateAlternateColorCodes('&', "&8[&6StaffMode&8]");
	private FileConfiguration messages;

	@Override
	public void onEnable() {
		registerMessages();
		//comandos
		getCommand("playerinfo").setExecutor(new PlayerInfo(this));
		getCommand("report").setExecutor(new Report(this));
		getCommand("vanish").setExecutor(new Vanish(this));
		getCommand("freeze").setExecutor(new Freeze(this));
		//eventos
		Bukkit.getPluginManager().registerEvents(new FreezeChat(this), this);
		Bukkit.getPluginManager().registerEvents(new QuitFrozen(this), this);
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	// messages.yml is written to the data folder on the first start, so an admin can edit it there.
	public void registerMessages() {
		File file = new File(getDataFolder(), "messages.yml");
		if (!file.exists()) {
			saveResource("messages.yml", false);
		}
		messages = YamlConfiguration.loadConfiguration(file);
	}
}
