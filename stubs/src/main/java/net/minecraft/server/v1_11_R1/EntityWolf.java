// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityWolf): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityWolf extends EntityTameableAnimal {

	public EntityWolf(World world) {
		super(world);
	}
}
