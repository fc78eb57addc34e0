// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): only the members MPCore and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Base class of a plugin's main class. A loader creates it with
 * {@link #create(Class, Server, PluginDescriptionFile, File)}, so that the description, server and
 * data folder are already set while the subclass constructor runs (as with Bukkit's class
 * loader), then enables it with {@link #setEnabled(boolean)}.
 * The config lives in {@code <dataFolder>/config.yml}; the commands are those of the description.
 */
public abstract class JavaPlugin implements Plugin {

	private static final ThreadLocal<Object[]> PENDING = new ThreadLocal<Object[]>();

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File configFile;
	private Logger logger;
	private FileConfiguration newConfig;
	private boolean enabled = false;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

	public JavaPlugin() {
		Object[] pending = PENDING.get();
		if (pending != null) {
			init((Server) pending[0], (PluginDescriptionFile) pending[1], (File) pending[2]);
		}
	}

	/**
	 * Creates the plugin through its public no-argument constructor, with description, server
	 * and data folder in place before the constructor body runs.
	 */
	public static <T extends JavaPlugin> T create(Class<T> mainClass, Server server, PluginDescriptionFile description, File dataFolder)
			throws ReflectiveOperationException {
		PENDING.set(new Object[] {server, description, dataFolder});
		try {
			return mainClass.getConstructor().newInstance();
		} finally {
			PENDING.remove();
		}
	}

	/**
	 * Sets the description, server and data folder, and creates a PluginCommand for every
	 * command of the description. Only the first call has an effect.
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		if (this.description != null) {
			return;
		}
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.configFile = new File(dataFolder, "config.yml");
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey(), this);
			Object usage = entry.getValue().get("usage");
			if (usage != null) {
				command.setUsage(usage.toString());
			}
			commands.put(entry.getKey().toLowerCase(), command);
		}
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public final Server getServer() {
		return server;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	/**
	 * A logger that prefixes every message with "[PluginName] " and passes it to the server's
	 * logger.
	 */
	@Override
	public final Logger getLogger() {
		if (logger == null) {
			final String prefix = "[" + getName() + "] ";
			Logger pluginLogger = new Logger(getClass().getCanonicalName(), null) {
				@Override
				public void log(LogRecord record) {
					record.setMessage(prefix + record.getMessage());
					super.log(record);
				}
			};
			pluginLogger.setParent(server != null ? server.getLogger() : Bukkit.getLogger());
			pluginLogger.setLevel(Level.ALL);
			logger = pluginLogger;
		}
		return logger;
	}

	/**
	 * The config read from {@code <dataFolder>/config.yml}, loaded on first use.
	 */
	public FileConfiguration getConfig() {
		if (newConfig == null) {
			reloadConfig();
		}
		return newConfig;
	}

	/**
	 * Replaces the config by a fresh one read from the file.
	 */
	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/**
	 * The command declared with this name in the description, or null.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * Enables or disables the plugin, calling onEnable or onDisable when the state changes.
	 */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public String toString() {
		return description == null ? getClass().getName() : description.getName() + " v" + description.getVersion();
	}
}
