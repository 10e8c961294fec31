package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration, reading with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	/** Reads the file; one that cannot be read gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<?, ?> root = new Yaml().load(in);
			config.root = root;
		} catch (Exception e) {
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
