// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.PluginMessageRecipient): only the members MPCore calls.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/**
 * Something a plugin message can be sent to (the server or a player).
 */
public interface PluginMessageRecipient {

	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
