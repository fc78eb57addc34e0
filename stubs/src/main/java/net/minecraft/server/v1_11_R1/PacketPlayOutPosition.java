// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutPosition): a plain object holding its
// constructor arguments.
package net.minecraft.server.v1_11_R1;

import java.util.Set;

public class PacketPlayOutPosition implements Packet<PacketListenerPlayOut> {

	private final double x;
	private final double y;
	private final double z;
	private final float yaw;
	private final float pitch;
	private final Set<EnumPlayerTeleportFlags> flags;
	private final int teleportId;

	public PacketPlayOutPosition(double x, double y, double z, float yaw, float pitch, Set<EnumPlayerTeleportFlags> flags, int teleportId) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.flags = flags;
		this.teleportId = teleportId;
	}

	/** The coordinates sent as relative; MPCore always sends an empty set. */
	public static enum EnumPlayerTeleportFlags {
	}
}
