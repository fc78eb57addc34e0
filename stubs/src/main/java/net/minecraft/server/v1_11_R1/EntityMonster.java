// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityMonster): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityMonster extends EntityCreature {

	public EntityMonster(World world) {
		super(world);
	}
}
