package sm.gaderra.comandos;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

/**
 * Handles /freeze <player>. It toggles an online player in the static list frozen, which
 * FreezeChat and QuitFrozen read to know who is frozen.
 */
public class Freeze implements CommandExecutor {
	//instance del Main
		public Main plugin;
		public Freeze(Main plugin) {
			this.plugin = plugin;
		}
		//jugadores congelados
		public static ArrayList<Player> frozen = new ArrayList<>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			//si la consola ejecuta el comando la ignora
			if(!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
				return false;
			}
				//instance del player
		    Player p = (Player) sender;

		    FileConfiguration message= plugin.getMessages();
		    if (message.getString("Freeze.enabled").equals("true")) {
		    	//si el jugador no tiene permiso, aquí evitamos que pueda usar el comando
				if(!p.hasPermission("staffmode.freeze")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
					return true;
				}
				//si no escribe un solo jugador, le enviamos un mensaje de uso
				if (args.length != 1) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
					return true;
				}
				//declaración del target
				Player t = Bukkit.getPlayer(args[0]);
				if (t == null || !t.isOnline()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
					return true;
				}
				// Present in the list means unfreeze and remove. Absent means freeze and add.
				if (frozen.contains(t)) {
					frozen.remove(t);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.unfreeze").replaceAll("%player%", t.getName())));
				} else {
					frozen.add(t);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze").replaceAll("%player%", t.getName())));
				}
				return true;
		    }
		return false;
	}

}
