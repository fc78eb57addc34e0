// Stand-in for the server's Messenger (Bukkit's StandardMessenger): the plugin channels of the
// stand-in server.
package org.bukkit.craftbukkit.v1_11_R1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Which plugin may send on which channel, and the listeners for messages coming in on each
 * channel. An incoming message goes to every listener registered for its channel, in
 * registration order; a listener's exception is logged.
 */
public class CraftMessenger implements Messenger {

	private final Logger logger;
	private final Map<Plugin, Set<String>> outgoing = new LinkedHashMap<Plugin, Set<String>>();
	private final List<Registration> incoming = new CopyOnWriteArrayList<Registration>();

	public CraftMessenger(Logger logger) {
		this.logger = logger;
	}

	@Override
	public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		check(plugin, channel);
		Set<String> channels = outgoing.get(plugin);
		if (channels == null) {
			channels = new LinkedHashSet<String>();
			outgoing.put(plugin, channels);
		}
		channels.add(channel);
	}

	public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		Set<String> channels = outgoing.get(plugin);
		return channels != null && channels.contains(channel);
	}

	@Override
	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		check(plugin, channel);
		if (listener == null) {
			throw new IllegalArgumentException("Listener cannot be null");
		}
		// Bukkit throws IllegalArgumentException when the same plugin, channel and listener are
		// registered again; this stub adds a duplicate, which then gets each message twice.
		incoming.add(new Registration(plugin, channel, listener));
	}

	/**
	 * The listeners registered for the channel, in registration order.
	 */
	public List<PluginMessageListener> getIncomingListeners(String channel) {
		List<PluginMessageListener> list = new ArrayList<PluginMessageListener>();
		for (Registration r : incoming) {
			if (r.channel.equals(channel)) {
				list.add(r.listener);
			}
		}
		return list;
	}

	@Override
	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		if (source == null || channel == null || message == null) {
			throw new IllegalArgumentException("Source, channel and message cannot be null");
		}
		for (Registration r : incoming) {
			if (!r.channel.equals(channel) || !r.plugin.isEnabled()) {
				continue;
			}
			try {
				r.listener.onPluginMessageReceived(channel, source, message.clone());
			} catch (Throwable t) {
				logger.log(Level.SEVERE, "Could not pass incoming plugin message on " + channel + " to " + r.plugin.getName(), t);
			}
		}
	}

	/**
	 * Drops every channel the plugin registered (when it is disabled).
	 */
	public synchronized void unregisterAll(Plugin plugin) {
		outgoing.remove(plugin);
		Iterator<Registration> it = incoming.iterator();
		List<Registration> gone = new ArrayList<Registration>();
		while (it.hasNext()) {
			Registration r = it.next();
			if (r.plugin == plugin) {
				gone.add(r);
			}
		}
		incoming.removeAll(gone);
	}

	private static void check(Plugin plugin, String channel) {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		// Unlike Bukkit's StandardMessenger, which accepts an empty name, throws
		// ChannelNameTooLongException for one over 20 characters and rejects the reserved REGISTER
		// and UNREGISTER channels, this stub throws IllegalArgumentException for both bad lengths
		// and allows reserved names.
		if (channel == null || channel.isEmpty() || channel.length() > 20) {
			throw new IllegalArgumentException("Channel name must be 1 to 20 characters: " + channel);
		}
	}

	private static final class Registration {

		final Plugin plugin;
		final String channel;
		final PluginMessageListener listener;

		Registration(Plugin plugin, String channel, PluginMessageListener listener) {
			this.plugin = plugin;
			this.channel = channel;
			this.listener = listener;
		}
	}
}
