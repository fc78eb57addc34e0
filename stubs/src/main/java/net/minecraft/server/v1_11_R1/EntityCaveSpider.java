// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityCaveSpider): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityCaveSpider extends EntitySpider {

	public EntityCaveSpider(World world) {
		super(world);
	}
}
