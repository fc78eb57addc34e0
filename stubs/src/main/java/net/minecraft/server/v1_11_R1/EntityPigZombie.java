// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityPigZombie): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityPigZombie extends EntityZombie {

	public EntityPigZombie(World world) {
		super(world);
	}
}
