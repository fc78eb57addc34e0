// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityWaterAnimal): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityWaterAnimal extends EntityInsentient {

	public EntityWaterAnimal(World world) {
		super(world);
	}
}
