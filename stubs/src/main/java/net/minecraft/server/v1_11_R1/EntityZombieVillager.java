// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityZombieVillager): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityZombieVillager extends EntityZombie {

	public EntityZombieVillager(World world) {
		super(world);
	}
}
