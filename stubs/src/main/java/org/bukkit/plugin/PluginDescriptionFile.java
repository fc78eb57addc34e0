// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): only the members MPCore and the stand-in server use.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The contents of a plugin.yml: name, version, main class and commands.
 */
public final class PluginDescriptionFile {

	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Map<String, Object>> commands;

	public PluginDescriptionFile(InputStream stream) {
		this(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	/**
	 * Reads plugin.yml text. name, version and main are required.
	 *
	 * @throws IllegalArgumentException if the text is not a map or a required key is missing
	 */
	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Reader reader) {
		Object loaded = new Yaml().load(reader);
		if (!(loaded instanceof Map)) {
			throw new IllegalArgumentException("plugin.yml is not a map");
		}
		Map<?, ?> map = (Map<?, ?>) loaded;
		this.name = required(map, "name");
		this.version = required(map, "version");
		this.main = required(map, "main");
		Map<String, Map<String, Object>> cmds = new LinkedHashMap<String, Map<String, Object>>();
		Object rawCommands = map.get("commands");
		if (rawCommands instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) rawCommands).entrySet()) {
				Map<String, Object> properties = new LinkedHashMap<String, Object>();
				if (entry.getValue() instanceof Map) {
					for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
						properties.put(String.valueOf(property.getKey()), property.getValue());
					}
				}
				cmds.put(String.valueOf(entry.getKey()), properties);
			}
		}
		this.commands = cmds;
	}

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		this.name = pluginName;
		this.version = pluginVersion;
		this.main = mainClass;
		this.commands = new LinkedHashMap<String, Map<String, Object>>();
	}

	private static String required(Map<?, ?> map, String key) {
		Object value = map.get(key);
		if (value == null) {
			throw new IllegalArgumentException(key + " is not defined in plugin.yml");
		}
		return value.toString();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	/**
	 * Command name to its properties (usage, description, aliases...), in file order.
	 */
	public Map<String, Map<String, Object>> getCommands() {
		return Collections.unmodifiableMap(commands);
	}
}
