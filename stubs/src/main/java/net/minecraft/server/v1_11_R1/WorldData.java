// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.WorldData): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class WorldData {

	private final WorldType type;

	public WorldData(WorldType type) {
		this.type = type;
	}

	public WorldType getType() {
		return this.type;
	}
}
