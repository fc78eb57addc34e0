// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySkeletonWither): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntitySkeletonWither extends EntitySkeletonAbstract {

	public EntitySkeletonWither(World world) {
		super(world);
	}
}
