package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

/**
 * Handles /playerinfo. It shows health, food, experience, flight and game mode of an online player
 * to a sender who has staffmode.playerinfo.
 */
public class PlayerInfo implements CommandExecutor {

	
	//instance del main
			public Main plugin;
			public PlayerInfo(Main plugin) {
				this.plugin = plugin;
			}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console senders get a console notice and false, so Bukkit also prints the command's
		// usage text.
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
			//instance del player
	    Player p = (Player) sender;
	    //llamado al archivo messages
	    FileConfiguration message= plugin.getMessages();	
	    // The command only acts when PlayerInformation.enabled holds exactly the string "true".
	    // Any other value falls through to return false.
	    if (message.getString("PlayerInformation.enabled").equals("true")) {	
	    	//comando /playerinfo
			//comprobando si el player que ejecuta el comando tiene el permiso
			if(p.hasPermission("staffmode.playerinfo")) {				
				//verificando los arguments que tiene el comando
				if (args.length == 1) {										
				//declarando el String target						
				String t = args[0];		
				// The name is looked up again on every call below, so each stat is read from the
				// same lookup as this check.
				if(Bukkit.getPlayer(t)==null || !Bukkit.getPlayer(t).isOnline()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
					return true;
				}
				
				double health = Bukkit.getPlayer(t).getHealth();
				int food = Bukkit.getPlayer(t).getFoodLevel();
				int level = Bukkit.getPlayer(t).getLevel();
				boolean fly = Bukkit.getPlayer(t).getAllowFlight();
				GameMode gm = Bukkit.getPlayer(t).getGameMode();
				
				//message
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&m-------------------------"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				// Colour codes are translated before the name is inserted, so '&' sequences in the
				// name stay literal.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &6&l%player% &7Info").replaceAll("%player%", t));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				// Health is a double, so it prints with a decimal, for example 20.0.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Health: &a" + (health)));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Food: &a" + food ));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Level: &a" + level ));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Fly: &a" + fly));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6GameMode: &a" + gm));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&m-------------------------"));
				return true;
				}
				//si no escribe nada despues de /playerinfo, le enviamos un mensaje de uso
				if (args.length == 0) {
					// Zero arguments and two or more arguments both get the same
					// PlayerInformation.help text.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("PlayerInformation.help")));		
					return true;
				}
				// si escribe mas de un argument despues de /playerinfo
				if(args.length >= 2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("PlayerInformation.help")));
					return true;			
				}	
				
			}// si no tiene el permiso 'playerinfo'
			else {
				// A player without the permission gets Messages.nopermissions and nothing else.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));

				return true;
			}	
	    }
		// Reached when the feature is disabled.
		return false;
	}
}
