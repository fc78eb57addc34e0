// Stand-in for PacketListenerAPI (org.inventivetalent.packetlistener.handler.SentPacket): only the members MPCore calls.
package org.inventivetalent.packetlistener.handler;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

/**
 * A packet on its way to a player. Handlers may read its fields by name and cancel it.
 */
public class SentPacket {

	private final Object packet;
	private final Player player;
	private boolean cancelled = false;

	public SentPacket(Object packet, Player player) {
		this.packet = packet;
		this.player = player;
	}

	public Object getPacket() {
		return packet;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean hasPlayer() {
		return player != null;
	}

	/**
	 * The simple class name, e.g. "PacketPlayOutNamedSoundEffect".
	 */
	public String getPacketName() {
		return packet.getClass().getSimpleName();
	}

	/**
	 * Reads the named field of the packet, looking through its superclasses too.
	 */
	public Object getPacketValue(String field) {
		Class<?> clazz = packet.getClass();
		while (clazz != null) {
			try {
				Field f = clazz.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(packet);
			} catch (NoSuchFieldException e) {
				clazz = clazz.getSuperclass();
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException("No field '" + field + "' in " + getPacketName());
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
