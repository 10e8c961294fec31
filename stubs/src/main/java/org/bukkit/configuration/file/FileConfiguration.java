package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for Bukkit's FileConfiguration: values read by dotted path. */
public class FileConfiguration {
	protected Map<?, ?> root;

	/** The value at the path as text, or null when there is none. */
	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}
}
