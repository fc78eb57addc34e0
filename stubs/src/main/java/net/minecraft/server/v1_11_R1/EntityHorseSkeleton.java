// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorseSkeleton): a skeleton horse, which MPCore spawns through the Bukkit
// API (World.spawnEntity).
package net.minecraft.server.v1_11_R1;

public class EntityHorseSkeleton extends EntityHorseAbstract {

	public EntityHorseSkeleton(World world) {
		super(world);
	}
}
