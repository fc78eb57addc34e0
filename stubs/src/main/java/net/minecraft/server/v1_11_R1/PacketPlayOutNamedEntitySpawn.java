// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutNamedEntitySpawn): a plain object holding its
// constructor arguments.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutNamedEntitySpawn implements Packet<PacketListenerPlayOut> {

	private final EntityHuman entity;

	public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
		this.entity = entity;
	}
}
