// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityAmbient): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityAmbient extends EntityInsentient {

	public EntityAmbient(World world) {
		super(world);
	}
}
