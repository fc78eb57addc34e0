// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityBat): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityBat extends EntityAmbient {

	public EntityBat(World world) {
		super(world);
	}
}
