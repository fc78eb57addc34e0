// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityIronGolem): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityIronGolem extends EntityGolem {

	public EntityIronGolem(World world) {
		super(world);
	}
}
