package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

/**
 * Stops chat from frozen players (those in Freeze.frozen) and relays it only to staff with
 * staffmode.freeze.chat.
 */
public class FreezeChat implements Listener{

	
	//instance del main
			public Main plugin;
			public FreezeChat(Main plugin) {
				this.plugin = plugin;
			}

			
			
	/**
	 * This chat event is usually fired off the main server thread.
	 */
	@EventHandler
	public void freezeChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileConfiguration message= plugin.getMessages();		
		String Prefix = ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-chat-prefix"));


		String msg = e.getMessage();
		
	    if (message.getString("Freeze.enabled-freezechat").equals("true")) {
	    	if (Freeze.frozen.contains(p)) {
	    		// Cancelling keeps the message from normal chat, so the staff loop below is its
	    		// only audience.
	    		e.setCancelled(true);
	    		//si es staff envia mensaje
	    		for (Player staff: Bukkit.getOnlinePlayers()) {
	    			if(staff.hasPermission("staffmode.freeze.chat")) {
	    				// The message is appended after translation, so colour codes typed by the
	    				// frozen player stay literal.
	    				staff.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.format").replaceAll("%prefix%", Prefix).replaceAll("%player%", p.getDisplayName())) + msg);
	    				//reproduciendo el sonido
	    				Location loc = staff.getLocation();
	    				// Sound.valueOf throws IllegalArgumentException if the configured name is
	    				// not a Sound constant. The sound plays at the staff member's location
	    				// with volume and pitch 1.
	    				staff.playSound(loc, Sound.valueOf(message.getString("Freeze.freeze-chat-sound")), 1, 1);
	    			} 		
	    		}
	    	}
	    }//fin del if enabled-freezechat
	}

}
