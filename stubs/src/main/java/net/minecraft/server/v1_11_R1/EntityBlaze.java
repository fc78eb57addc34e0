// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityBlaze): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityBlaze extends EntityMonster {

	public EntityBlaze(World world) {
		super(world);
	}
}
