/*
 * Catches outgoing sound packets through PacketListenerAPI, wraps each one in a ReflectedObject
 * and fires a SoundSendEvent. Bukkit listeners can then cancel the packet and, for some packet
 * types, rename the sound. Which fields are read depends on the packet name and on a server minor
 * version parsed once in the constructor.
 */
package me.Welveza.MPCore.Bukkit.soundcanceller;

import org.bukkit.Bukkit;
import org.inventivetalent.packetlistener.PacketListenerAPI;
import org.inventivetalent.packetlistener.handler.PacketHandler;
import org.inventivetalent.packetlistener.handler.ReceivedPacket;
import org.inventivetalent.packetlistener.handler.SentPacket;

/**
 * 
 * Used to register a new handler for the api
 *
 */
public class SoundCancellerPacketHandler extends PacketHandler {

	private final int serverVersion;

	/**
	 * Creates a new handler
	 */
	public SoundCancellerPacketHandler() {// Create a new PacketHandler
		PacketListenerAPI.addPacketHandler(this);
		// Takes the second underscore-separated part of the server package name, so v1_8_R3 gives
		// 8. A package name with no underscore throws here.
		this.serverVersion = Integer.parseInt(Bukkit.getServer().getClass().getPackage().getName().split("_")[1]);
		System.out.println("The server version should be 1." + this.serverVersion
				+ " if it is not, please contact PluginDev as there might be errors while using SoundCancellerAPI.");
	}

	public void onReceive(final ReceivedPacket packet) {
	}

	public void onSend(final SentPacket packet) {
		// These packets carry the sound name as a String in field "a", so listeners may rename it.
		// This branch writes the name back and applies the cancellation.
		if ((packet.getPacketName().equals("PacketPlayOutCustomSoundEffect")
				|| (packet.getPacketName().equals("PacketPlayOutNamedSoundEffect") && this.serverVersion <= 8))) {
			// Packets with no target player are left untouched, since the event needs a player for
			// its world.
			if ((packet.getPlayer() == null) || (!packet.hasPlayer())) {
				return;
			}
			ReflectedObject reflectedPacket = new ReflectedObject(packet.getPacket());
			String sound = (String) reflectedPacket.get("a").toObject();
			SoundSendEvent event = new SoundSendEvent(sound, reflectedPacket, packet.getPlayer(), true);
			Bukkit.getPluginManager().callEvent(event);
			reflectedPacket.setField("a", event.getSoundName());
			packet.setCancelled(event.isCancelled());
		} else if (packet.getPacketName().equals("PacketPlayOutNamedSoundEffect")) {
			if ((packet.getPlayer() == null) || (!packet.hasPlayer())) {
				return;
			}
			ReflectedObject reflectedPacket = new ReflectedObject(packet.getPacket());
			ReflectedObject soundEffect = new ReflectedObject(packet.getPacketValue("a"));
			ReflectedObject key = soundEffect.get("b");
			if (key == null) {
				System.out.println("Key is null line 52 SoundCancellerPacketHandler.java");
				return;
			}
			String sound = (String) key.getMethod("a").invoke().toObject();
			if (sound == null) {
				System.out.println("Name is null line 57 SoundCancellerPacketHandler.java");
				return;
			}
			SoundSendEvent event = new SoundSendEvent(sound, reflectedPacket, packet.getPlayer(), false);
			Bukkit.getPluginManager().callEvent(event);
			packet.setCancelled(event.isCancelled());
		}
	}
}
