// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityWitch): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityWitch extends EntityMonster {

	public EntityWitch(World world) {
		super(world);
	}
}
