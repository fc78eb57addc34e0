// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityPig): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityPig extends EntityAnimal {

	public EntityPig(World world) {
		super(world);
	}
}
