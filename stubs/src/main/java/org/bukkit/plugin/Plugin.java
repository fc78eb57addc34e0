// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): only the members MPCore and the stand-in server use.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

/**
 * A loaded plugin.
 */
public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	Server getServer();

	Logger getLogger();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
