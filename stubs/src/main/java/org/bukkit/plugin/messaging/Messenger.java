// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.Messenger): only the members MPCore and the stand-in server use.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Plugin channel registry. The implementation lives in CraftBukkit.
 */
public interface Messenger {

	void registerOutgoingPluginChannel(Plugin plugin, String channel);

	void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);

	/**
	 * Hands a message that arrived from the player's connection to every listener registered for
	 * the channel.
	 */
	void dispatchIncomingMessage(Player source, String channel, byte[] message);
}
