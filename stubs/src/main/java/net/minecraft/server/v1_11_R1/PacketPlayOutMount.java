// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutMount): a plain object holding its
// constructor arguments.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutMount implements Packet<PacketListenerPlayOut> {

	private final Entity entity;

	public PacketPlayOutMount(Entity entity) {
		this.entity = entity;
	}
}
