// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityPolarBear): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityPolarBear extends EntityAnimal {

	public EntityPolarBear(World world) {
		super(world);
	}
}
