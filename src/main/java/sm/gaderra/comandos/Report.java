package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

/**
 * Handles /report <player> <reason...>. Online staff with staffmode.report.notify receive the
 * report as a chat block.
 */
public class Report implements CommandExecutor{
	//instance del main
			public Main plugin;
			public Report(Main plugin) {
				this.plugin = plugin;
			}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		
			//instance del player
	    Player p = (Player) sender;
	    	    
	    //llamado al archivo messages
	    FileConfiguration message= plugin.getMessages();	 
	    // The prefix is translated on its own here and once more inside the full message, which
	    // leaves already-translated codes unchanged.
	    String Prefix = ChatColor.translateAlternateColorCodes('&',message.getString("Report.prefix"));
	    if (message.getString("Report.enabled").equals("true")) {
			//si escribe el jugador y una razón
			if (args.length >= 2) {
				//declaramos target
				Player t = Bukkit.getPlayer(args[0]);
				//comprobamos si la función está activada en el archivo messages
				if (message.getString("Report.enabled").equals("true")) {
					// An unknown or offline target stops here with Messages.player-offline.
					if (t ==null || !t.isOnline()) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}
						//si el jugador inteta hacer /report a otro jugador diferente
						if ((!t.getDisplayName().equals(p.getDisplayName()))) {
							//comprobando si el player-target PUEDE ser reportado
							if (t.hasPermission("staffmode.report.bypass")) {
								// Targets with staffmode.report.bypass cannot be reported. The
								// reporter is told so and no staff member is notified.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + " " + message.getString("Report.report-bypass").replaceAll("%reported%", t.getDisplayName())));
								return true;

							} else {

									//Colocando todos los argumentos en el input a una variable string
									String razon = "";
									// x skips args[0], the target name, and the remaining words
									// are joined with single spaces. For example,
									// ["Steve","uses","fly"] gives "uses fly".
									int x = 0;
									for (String arg : args) {
										if (x == 0) {
											x++;
											continue;
										} else {
											razon += " " + arg;
										}
									}
									// Trim drops the leading space added before the first reason
									// word.
									razon = razon.trim();

									//mensaje para el repotador
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + " " + message.getString("Report.report").replaceAll("%reported%", t.getDisplayName())));
									//Ahora notificamos al staff el nuevo informe con un mensaje en el chat
									//recorriendo los jugadores online
									for (Player staff : Bukkit.getOnlinePlayers()) {
										//comprobamos que el jugador que estamos recibiendo en runtime tenga el permiso de recibir reportes
										//mensaje global para los staffs
											if (staff.hasPermission("staffmode.report.notify")) {
												// Any holder of the notify permission gets this
												// block, including the reporter if they hold it.
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&d&m----------------------------"));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"             &d&lReport"));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&dReported By: &7" + p.getDisplayName()));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&dReported Player: &7" + t.getDisplayName()));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&dReason: &7" + razon));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
												staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&d&m----------------------------"));
											}
									}
									return true;
							}//fin del permisssion era BYPASS
						//si el player-report es el mismo player que ejecuta el comando, simpleente cancela completamente el evento y le enviará un mensaje pidiéndole que reporte a otro player.
						} else {
							// Reached when the target's display name equals the sender's, so
							// nobody is notified.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Report.report-me")));
							return true;
						}						
					}//fin del if de 'report.enabled'

			}//fin de args >= 2
			//si solo escribe el jugador sin una razón
			if (args.length == 1) {
				// A target with no reason gets the same Report.help text as no arguments at all.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Report.help")));
				return true;

			}
			//si no escribe nada después de report, le enviamos un mensaje de uso
			if (args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Report.help")));
				return true;
			}
	    }
		// Reached when Report.enabled is not "true".
		return false;
	}
}
