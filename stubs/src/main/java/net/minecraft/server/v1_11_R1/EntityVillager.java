// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityVillager): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityVillager extends EntityAgeable {

	public EntityVillager(World world) {
		super(world);
	}
}
