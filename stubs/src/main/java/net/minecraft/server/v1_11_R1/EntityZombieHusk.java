// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityZombieHusk): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityZombieHusk extends EntityZombie {

	public EntityZombieHusk(World world) {
		super(world);
	}
}
