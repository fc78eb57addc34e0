// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySkeleton): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySkeleton extends EntitySkeletonAbstract {

	public EntitySkeleton(World world) {
		super(world);
	}
}
