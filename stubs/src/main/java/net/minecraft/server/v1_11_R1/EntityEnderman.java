// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityEnderman): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityEnderman extends EntityMonster {

	public EntityEnderman(World world) {
		super(world);
	}
}
