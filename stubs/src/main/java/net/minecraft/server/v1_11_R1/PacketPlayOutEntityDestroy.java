// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutEntityDestroy): a plain object holding its
// constructor arguments.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutEntityDestroy implements Packet<PacketListenerPlayOut> {

	private final int[] entityIds;

	public PacketPlayOutEntityDestroy(int... entityIds) {
		this.entityIds = entityIds;
	}
}
