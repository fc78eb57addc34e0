// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityRabbit): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityRabbit extends EntityAnimal {

	public EntityRabbit(World world) {
		super(world);
	}
}
