// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySquid): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySquid extends EntityWaterAnimal {

	public EntitySquid(World world) {
		super(world);
	}
}
