// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySnowman): a snow golem, with or without its
// pumpkin.
package net.minecraft.server.v1_11_R1;

public class EntitySnowman extends EntityGolem {

	private boolean hasPumpkin = true;

	public EntitySnowman(World world) {
		super(world);
	}

	public boolean hasPumpkin() {
		return this.hasPumpkin;
	}

	public void setHasPumpkin(boolean hasPumpkin) {
		this.hasPumpkin = hasPumpkin;
	}
}
