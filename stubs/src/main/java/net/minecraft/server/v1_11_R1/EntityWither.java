// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityWither): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityWither extends EntityMonster {

	public EntityWither(World world) {
		super(world);
	}
}
