// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.WorldData): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class WorldData {

	private final String name;
	private final WorldType type;

	public WorldData(String name, WorldType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public WorldType getType() {
		return this.type;
	}
}
