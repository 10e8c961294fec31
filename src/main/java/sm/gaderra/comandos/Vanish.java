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
 * Toggles hiding for the sender or for a named online player. The static vanish list holds whoever
 * is currently hidden, and membership in it decides which way each toggle goes.
 */
public class Vanish implements CommandExecutor {
	//isntance del Main
		public Main plugin;
		public Vanish(Main plugin) {
			this.plugin = plugin;
		}
		//jugadores en vanish
		public static ArrayList<Player> vanish = new ArrayList<>();
			

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			//si la consola ejecuta el comando la ignora
			if(!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
				return false;
			}
				//instance del player
		    Player p = (Player) sender;
		    	    
		    FileConfiguration message= plugin.getMessages();		    
		    if (message.getString("Vanish.enabled").equals("true")) {
		    	//si el jugador no tiene permiso, aquí evitamos que pueda usar el comando
				if(!p.hasPermission("staffmode.vanish")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
					return true;
				}
			    //usando el comando al por si mismo
			    if (args.length == 0) {
			    	// Present in the list means show and remove. Absent means hide and add.
			    	if (vanish.contains(p)) {
			    		for(Player all: Bukkit.getOnlinePlayers()) {
			    			all.showPlayer(p);
			    		}
			    		vanish.remove(p);
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-me")));
			    		return true;
			    	}else if (!vanish.contains(p)) {
			    		for(Player all: Bukkit.getOnlinePlayers()) {
			    			// hidePlayer is applied only to players online at this moment.
			    			all.hidePlayer(p);
			    		}
			    		vanish.add(p);
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-me")));
			    		return true;
			    	}
			    }
				if (args.length==1) {
					//declaración del target
		    		String t = args[0]; 
		    		// The target must match an online player's name exactly, ignoring case.
		    		// Bukkit.getPlayer(t) then resolves that same player.
		    		for (Player all: Bukkit.getOnlinePlayers()) {
		    		//buscando al target entre los jugadores online
		    		if (all.getName().equalsIgnoreCase(t)) {
		    			//estando en el radar
		    			if (vanish.contains(Bukkit.getPlayer(t))) {
		    				for (Player all2: Bukkit.getOnlinePlayers()) {
		    					all2.showPlayer(Bukkit.getPlayer(t));
		    				}
		    				vanish.remove(Bukkit.getPlayer(t));
				    		// %player% is filled with the argument as typed, so its case can
				    		// differ from the real name.
				    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-other").replaceAll("%player%",t) ));
		    				return true;
		    			}//si no está en el radar
		    			else if (!vanish.contains(Bukkit.getPlayer(t))) {
		    				for (Player all2: Bukkit.getOnlinePlayers()) {
		    					all2.hidePlayer(Bukkit.getPlayer(t));
		    				}
		    				vanish.add(Bukkit.getPlayer(t));
		    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-other").replaceAll("%player%",t) ));

		    				return true;
		    			}
		    		}
		    			}	
		    		//jugador offline o no encontrado
		    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-not-found")));
		    		// Reached when no online player's name matches the argument.
		    		return true;
				}  //si el player utiliza el comando de forma incorrecta
				if (args.length >= 2) {
					// More than one argument only gets the Vanish.help text.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.help")));
					return true;
				}
		    }
		return false;
	}

}
