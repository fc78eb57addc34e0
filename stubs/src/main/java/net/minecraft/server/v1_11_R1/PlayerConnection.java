// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PlayerConnection): a player's connection. sendPacket
// hands each packet to the PacketListenerAPI stand-in's handlers (as SentPacket; a cancelled packet is dropped),
// then delivers it: title and subtitle texts and sounds are shown as the player's output lines, every delivered
// packet is recorded (the latest 1000).
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.inventivetalent.packetlistener.PacketListenerAPI;
import org.inventivetalent.packetlistener.handler.PacketHandler;
import org.inventivetalent.packetlistener.handler.SentPacket;

public class PlayerConnection implements PacketListenerPlayOut {

	private static final int KEPT_PACKETS = 1000;

	public final EntityPlayer player;
	private final LinkedList<Packet<?>> sent = new LinkedList<Packet<?>>();

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
		player.playerConnection = this;
	}

	public void sendPacket(Packet<?> packet) {
		if (packet == null) {
			return;
		}
		CraftPlayer bukkitPlayer = this.player.getBukkitEntity();
		SentPacket sentPacket = new SentPacket(packet, bukkitPlayer);
		for (PacketHandler handler : PacketListenerAPI.getPacketHandlers()) {
			try {
				handler.onSend(sentPacket);
			} catch (Exception e) {
				new RuntimeException("A packet handler failed on " + sentPacket.getPacketName(), e).printStackTrace();
			}
		}
		if (sentPacket.isCancelled()) {
			return;
		}
		synchronized (this.sent) {
			this.sent.add(packet);
			if (this.sent.size() > KEPT_PACKETS) {
				this.sent.removeFirst();
			}
		}
		deliver(bukkitPlayer, packet);
	}

	private void deliver(CraftPlayer bukkitPlayer, Packet<?> packet) {
		if (bukkitPlayer == null) {
			return;
		}
		if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
			if (title.getAction() == PacketPlayOutTitle.EnumTitleAction.TITLE) {
				bukkitPlayer.show("title", title.getText() == null ? "" : title.getText().toPlainText());
			} else if (title.getAction() == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
				bukkitPlayer.show("subtitle", title.getText() == null ? "" : title.getText().toPlainText());
			}
		} else if (packet instanceof PacketPlayOutNamedSoundEffect) {
			SoundEffect sound = ((PacketPlayOutNamedSoundEffect) packet).getSound();
			if (sound != null && sound.getKey() != null) {
				bukkitPlayer.show("sound", soundName(sound.getKey().a()));
			}
		} else if (packet instanceof PacketPlayOutCustomSoundEffect) {
			bukkitPlayer.show("sound", ((PacketPlayOutCustomSoundEffect) packet).getSoundName());
		}
	}

	/** The Bukkit name of a sound key: "entity.generic.explode" gives "ENTITY_GENERIC_EXPLODE". */
	public static String soundName(String key) {
		return key == null ? null : key.replace('.', '_').toUpperCase(Locale.ROOT);
	}

	/** The key of a Bukkit sound name: "ENTITY_GENERIC_EXPLODE" gives "entity.generic.explode". */
	public static String soundKey(String name) {
		return name.toLowerCase(Locale.ROOT).replace('_', '.');
	}

	/** The packets delivered so far (the latest 1000), oldest first. */
	public List<Packet<?>> getSentPackets() {
		synchronized (this.sent) {
			return new ArrayList<Packet<?>>(this.sent);
		}
	}
}
