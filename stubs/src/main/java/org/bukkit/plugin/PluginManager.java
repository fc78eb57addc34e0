// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): only the members MPCore calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/**
 * Holds the loaded plugins and the event listeners. The implementation lives in CraftBukkit.
 */
public interface PluginManager {

	/**
	 * The loaded plugin with this exact name, or null.
	 */
	Plugin getPlugin(String name);

	boolean isPluginEnabled(String name);

	/**
	 * Registers every @EventHandler method of the listener.
	 */
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event) throws IllegalStateException;
}
