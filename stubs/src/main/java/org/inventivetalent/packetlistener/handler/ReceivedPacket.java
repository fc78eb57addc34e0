// Stand-in for PacketListenerAPI (org.inventivetalent.packetlistener.handler.ReceivedPacket): only the members MPCore calls.
package org.inventivetalent.packetlistener.handler;

import org.bukkit.entity.Player;

/**
 * A packet that came in from a player.
 */
public class ReceivedPacket {

	private final Object packet;
	private final Player player;
	private boolean cancelled = false;

	public ReceivedPacket(Object packet, Player player) {
		this.packet = packet;
		this.player = player;
	}

	public Object getPacket() {
		return packet;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
