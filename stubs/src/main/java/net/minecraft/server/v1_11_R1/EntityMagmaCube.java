// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityMagmaCube): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityMagmaCube extends EntitySlime {

	public EntityMagmaCube(World world) {
		super(world);
	}
}
