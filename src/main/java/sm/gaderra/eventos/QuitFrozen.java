package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

/**
 * Warns staff with staffmode.quitfrozen when a player in Freeze.frozen disconnects.
 */
public class QuitFrozen implements Listener{

	
	//instance del main
		public Main plugin;
		public QuitFrozen(Main plugin) {
		this.plugin = plugin;
							}
	
	
	@EventHandler
	public void quitFrozen(PlayerQuitEvent e) {

	    // Gated by Unfreeze.enabled, not by a Freeze key.
	    if (plugin.getMessages().getString("Unfreeze.enabled").equals("true")) {
	    	//enviando mensaje para los staffs que se desconectó un player freezeado
	    	for(Player staff: Bukkit.getOnlinePlayers()) {    	
	    	// Freeze.frozen is not changed here, so the leaving player stays in it.
	    	if (staff.hasPermission("staffmode.quitfrozen") && Freeze.frozen.contains(e.getPlayer())) {
	    		staff.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Freeze.freeze-quit").replaceAll("%player%", e.getPlayer().getDisplayName())	));
	    		//reproducir el sonido
			    Location loc = staff.getLocation();
		        // The sound is fixed rather than read from config. It plays at the staff
		        // member's location, so it is heard wherever they are.
		        staff.playSound(loc, Sound.NOTE_PLING, 1, 1);
	    		}
	    	}    	
	    	
	    }//fin compruebe
		
	}//fin evento
	
}//fin clase
