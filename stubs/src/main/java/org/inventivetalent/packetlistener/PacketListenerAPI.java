// Stand-in for PacketListenerAPI (org.inventivetalent.packetlistener.PacketListenerAPI): only the members MPCore calls.
package org.inventivetalent.packetlistener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.inventivetalent.packetlistener.handler.PacketHandler;

/**
 * Keeps the registered packet handlers. Whoever sends or receives packets hands them to these
 * handlers.
 */
public class PacketListenerAPI {

	private static final List<PacketHandler> handlers = new ArrayList<PacketHandler>();

	/**
	 * @return false if the handler was already registered
	 */
	public static synchronized boolean addPacketHandler(PacketHandler handler) {
		if (handlers.contains(handler)) {
			return false;
		}
		return handlers.add(handler);
	}

	/**
	 * A snapshot of the registered handlers, in registration order.
	 */
	public static synchronized List<PacketHandler> getPacketHandlers() {
		return Collections.unmodifiableList(new ArrayList<PacketHandler>(handlers));
	}

	/**
	 * Drops every handler, as the plugin's handlers go when it is disabled.
	 */
	public static synchronized void clear() {
		handlers.clear();
	}
}
