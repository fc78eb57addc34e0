// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorseZombie): a zombie horse, which MPCore spawns through the Bukkit
// API (World.spawnEntity).
package net.minecraft.server.v1_11_R1;

public class EntityHorseZombie extends EntityHorseAbstract {

	public EntityHorseZombie(World world) {
		super(world);
	}
}
