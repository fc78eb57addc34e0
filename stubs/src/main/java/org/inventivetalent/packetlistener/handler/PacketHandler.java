// Stand-in for PacketListenerAPI (org.inventivetalent.packetlistener.handler.PacketHandler): only the members MPCore calls.
package org.inventivetalent.packetlistener.handler;

/**
 * Told about every packet going out to (onSend) or coming in from (onReceive) a player.
 */
public abstract class PacketHandler {

	public abstract void onSend(SentPacket packet);

	public abstract void onReceive(ReceivedPacket packet);
}
