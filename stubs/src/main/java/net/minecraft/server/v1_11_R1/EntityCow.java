// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityCow): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityCow extends EntityAnimal {

	public EntityCow(World world) {
		super(world);
	}
}
