// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.PluginMessageListener): only the members MPCore calls.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

/**
 * Receives plugin messages on the channels it is registered for.
 */
public interface PluginMessageListener {

	void onPluginMessageReceived(String channel, Player player, byte[] message);
}
