package org.bukkit;

/** Stand-in for Bukkit's Sound: the one the code plays and the one messages.yml names. */
public enum Sound {
	NOTE_PLING, ORB_PICKUP
}
