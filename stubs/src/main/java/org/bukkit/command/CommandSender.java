package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: whoever types a command. */
public interface CommandSender {
	void sendMessage(String message);
}
