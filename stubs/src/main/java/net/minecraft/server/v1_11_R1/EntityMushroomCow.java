// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityMushroomCow): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityMushroomCow extends EntityCow {

	public EntityMushroomCow(World world) {
		super(world);
	}
}
