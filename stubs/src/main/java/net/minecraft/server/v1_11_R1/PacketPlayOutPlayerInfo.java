// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutPlayerInfo): a plain object holding its
// constructor arguments.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutPlayerInfo implements Packet<PacketListenerPlayOut> {

	private final EnumPlayerInfoAction action;
	private final EntityPlayer[] players;

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		this.action = action;
		this.players = players;
	}

	public static enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}
}
