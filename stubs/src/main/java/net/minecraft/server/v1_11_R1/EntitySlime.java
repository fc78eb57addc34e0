// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySlime): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySlime extends EntityInsentient {

	public EntitySlime(World world) {
		super(world);
	}
}
