// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.WorldServer): the type CraftWorld.getHandle() returns.
package net.minecraft.server.v1_11_R1;

public class WorldServer extends World {

	public WorldServer(WorldData worldData, EnumDifficulty difficulty) {
		super(worldData, difficulty);
	}
}
