// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySheep): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySheep extends EntityAnimal {

	public EntitySheep(World world) {
		super(world);
	}
}
