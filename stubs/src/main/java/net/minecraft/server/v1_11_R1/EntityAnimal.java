// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityAnimal): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityAnimal extends EntityAgeable {

	public EntityAnimal(World world) {
		super(world);
	}
}
