// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorseMule): a mule, which MPCore spawns through the Bukkit
// API (World.spawnEntity).
package net.minecraft.server.v1_11_R1;

public class EntityHorseMule extends EntityHorseChestedAbstract {

	public EntityHorseMule(World world) {
		super(world);
	}
}
