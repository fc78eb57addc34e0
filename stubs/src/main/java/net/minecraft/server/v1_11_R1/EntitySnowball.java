// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySnowball): a thrown snowball.
package net.minecraft.server.v1_11_R1;

public class EntitySnowball extends EntityProjectile {

	public EntitySnowball(World world) {
		super(world);
	}

	public EntitySnowball(World world, EntityLiving shooter) {
		super(world, shooter);
	}
}
