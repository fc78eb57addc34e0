// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.WorldType): MPCore passes it from
// WorldData.getType() to PacketPlayOutRespawn.
package net.minecraft.server.v1_11_R1;

public class WorldType {

	private final String name;

	public WorldType(String name) {
		this.name = name;
	}
}
