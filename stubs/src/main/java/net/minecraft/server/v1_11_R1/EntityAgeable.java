// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityAgeable): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityAgeable extends EntityCreature {

	public EntityAgeable(World world) {
		super(world);
	}
}
