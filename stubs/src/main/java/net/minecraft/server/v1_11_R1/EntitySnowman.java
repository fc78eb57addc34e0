// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySnowman): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySnowman extends EntityGolem {

	public EntitySnowman(World world) {
		super(world);
	}
}
