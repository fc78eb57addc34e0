// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.WorldType): MPCore passes it from
// WorldData.getType() to PacketPlayOutRespawn.
package net.minecraft.server.v1_11_R1;

public class WorldType {

	public static final WorldType NORMAL = new WorldType("default");
	public static final WorldType FLAT = new WorldType("flat");

	private final String name;

	public WorldType(String name) {
		this.name = name;
	}

	public String name() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
