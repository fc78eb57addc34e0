// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PlayerConnection): only the members MPCore
// calls. Nothing is delivered at this stage: the stand-in server takes over sendPacket.
package net.minecraft.server.v1_11_R1;

public class PlayerConnection implements PacketListenerPlayOut {

	public final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
		player.playerConnection = this;
	}

	public void sendPacket(Packet<?> packet) {
	}
}
