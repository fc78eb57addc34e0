// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySpider): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySpider extends EntityMonster {

	public EntitySpider(World world) {
		super(world);
	}
}
