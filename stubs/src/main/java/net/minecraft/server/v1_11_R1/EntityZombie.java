// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityZombie): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityZombie extends EntityMonster {

	public EntityZombie(World world) {
		super(world);
	}
}
