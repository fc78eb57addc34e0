// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityOcelot): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityOcelot extends EntityTameableAnimal {

	public EntityOcelot(World world) {
		super(world);
	}
}
