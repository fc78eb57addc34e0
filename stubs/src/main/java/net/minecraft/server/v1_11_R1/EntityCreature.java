// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityCreature): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityCreature extends EntityInsentient {

	public EntityCreature(World world) {
		super(world);
	}
}
