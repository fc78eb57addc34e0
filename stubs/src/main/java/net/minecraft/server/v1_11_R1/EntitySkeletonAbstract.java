// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySkeletonAbstract): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntitySkeletonAbstract extends EntityMonster {

	public EntitySkeletonAbstract(World world) {
		super(world);
	}
}
