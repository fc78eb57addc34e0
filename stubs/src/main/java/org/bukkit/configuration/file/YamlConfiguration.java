// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): only the members MPCore calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A file configuration stored as YAML (block style, two-space indent) through SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		return new Yaml(options);
	}

	@Override
	public String saveToString() {
		Map<String, Object> values = toNestedMap();
		return values.isEmpty() ? "" : yaml().dump(values);
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object loaded;
		try {
			loaded = yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage(), e);
		}
		map.clear();
		if (loaded == null) {
			return;
		}
		if (!(loaded instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a Map.");
		}
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
			set(String.valueOf(entry.getKey()), entry.getValue());
		}
	}

	/**
	 * Loads the file into a new configuration. A missing file gives an empty configuration; an
	 * unreadable one is logged and also gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException | java.nio.file.NoSuchFileException e) {
			// no file yet
		} catch (IOException | InvalidConfigurationException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}
}
