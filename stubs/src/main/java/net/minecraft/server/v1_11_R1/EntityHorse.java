// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorse): a horse, which MPCore spawns through the Bukkit
// API (World.spawnEntity).
package net.minecraft.server.v1_11_R1;

public class EntityHorse extends EntityHorseAbstract {

	public EntityHorse(World world) {
		super(world);
	}
}
