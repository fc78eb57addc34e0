// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityGolem): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityGolem extends EntityCreature {

	public EntityGolem(World world) {
		super(world);
	}
}
