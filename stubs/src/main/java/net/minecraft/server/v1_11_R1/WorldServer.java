// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.WorldServer): the type CraftWorld.getHandle() returns.
package net.minecraft.server.v1_11_R1;

import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;

public class WorldServer extends World {

	public WorldServer(CraftWorld world, WorldData worldData, EnumDifficulty difficulty) {
		super(world, worldData, difficulty);
	}
}
